package app.feed.ui;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.SimpleArticleView;

import app.news.mobile.client.data.article.Article;

/** A tap on the pop-up article view's source header: the reader shows the article on its page. */
public final class ShowArticleClickListener implements View.OnClickListener {
    private final SimpleArticleView articleView;
    private final Article article;

    public ShowArticleClickListener(SimpleArticleView articleView, Article article) {
        this.articleView = articleView;
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        articleView.listener.showArticle(article);
    }
}
