package app.articles.preview.holders;

import android.view.View;

import app.client.mobile.reader.data.content.Article;
import app.client.mobile.reader.feed.ui.listener.ArticleListener;
import app.client.mobile.reader.feed.ui.models.ArticleCard;

/**
 * Opens the card's article through the listener; the article is read at click time, so a card
 * whose article is null throws on tap.
 */
public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ArticleListener listener;
    public final ArticleCard card;

    public ImagePreviewClickListener(ArticleListener articleListener, ArticleCard articleCard) {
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
