package com.evsanor.pressreader.android.reading.nativeflow;

import android.os.Bundle;
import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.HostContext;
import app.reader.model.ArticleImage;

/** The native flow's presenter: acts on what its flow lists report, in the host activity. */
public class NativeFlowPresenter implements ArticleListener {
    public static final String ARTICLE_ID = "article_id";
    public static final String ARTICLE_TITLE = "article_title";
    public static final String ARTICLE_SOURCE = "article_source";
    public static final String ARTICLE_TEXT = "article_text";

    private final HostContext host;

    public NativeFlowPresenter(HostContext host) {
        this.host = host;
    }

    @Override
    public void onArticleClick(Article article) {
        openArticle(article);
    }

    @Override
    public void onArticleClick(Article article, ArticleImage image) {
        openArticle(article);
    }

    @Override
    public void onArticleClick(Article article, View anchor) {
        openArticle(article);
    }

    @Override
    public void onArticleClick(Article article, String clickData) {
        openArticle(article);
    }

    /** Shows the article's page on top of the current one. */
    private void openArticle(Article article) {
        Bundle arguments = new Bundle();
        arguments.putString(ARTICLE_ID, article.getId());
        arguments.putString(ARTICLE_TITLE, article.getTitle().text);
        arguments.putString(ARTICLE_SOURCE, article.source != null ? article.source.getName() : null);
        arguments.putString(ARTICLE_TEXT, article.getSummary());
        host.show(ServiceLocator.getInstance().getScreenFactory().createDetailsScreen(arguments));
    }
}
