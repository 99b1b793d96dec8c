/*
 * Turns a tap on an image preview into an onArticleClick call on the stored ArticleListener,
 * passing the card's article and that article's clickData.
 */
package app.articles.preview.holders;

import android.view.View;

import app.news.mobile.client.data.article.Article;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleCard;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ArticleListener listener;
    public final ArticleCard card;

    public ImagePreviewClickListener(ArticleListener articleListener, ArticleCard articleCard) {
        this.listener = articleListener;
        this.card = articleCard;
    }

    @Override
    public final void onClick(View view) {
        // The article is read from the card at tap time, not when the listener is built. A card
        // with a null article throws NullPointerException here.
        Article article = this.card.article;
        this.listener.onArticleClick(article, article.clickData);
    }
}
