package app.articles.preview.holders;

import android.view.View;

import app.news.mobile.client.data.article.Article;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleCard;

/**
 * Forwards a tap to onArticleClick with the card's article and its clickData; a card without an
 * article throws NullPointerException on tap.
 */
public final class SinglePreviewClickListener implements View.OnClickListener {
    public final ArticleListener listener;
    public final ArticleCard card;

    public SinglePreviewClickListener(ArticleListener articleListener, ArticleCard articleCard) {
        this.listener = articleListener;
        this.card = articleCard;
    }

    @Override
    public final void onClick(View view) {
        Article article = this.card.article;
        this.listener.onArticleClick(article, article.clickData);
    }
}
