package app.articles.preview.holders;

import android.view.View;

import app.client.mobile.reader.data.content.Article;
import app.client.mobile.reader.feed.ui.listener.ArticleListener;
import app.client.mobile.reader.feed.ui.models.ArticleCard;

/**
 * Forwards a tap to onArticleClicked with the card's article and its clickData; a card without an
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
        ArticleListener articleListener = this.listener;
        Article article = this.card.article;
        articleListener.onArticleClicked(article, article.clickData);
    }
}
