/*
 * Opens the articles similar to a card's article: the article and the feed listener are captured
 * when the count is bound, and a tap passes the article to onSimilarArticlesClick.
 */
package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.model.ArticleCard;

/** A tap on a card's similar-articles count: opens the articles similar to it. */
public final class SimilarArticlesClickListener implements View.OnClickListener {
    private final Article article;
    private final ArticleListener listener;

    /**
     * Only the article and the listener are kept.
     */
    public SimilarArticlesClickListener(ArticleCardHolder holder, Article article, ArticleListener listener, ArticleCard.Flags flags) {
        this.article = article;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tapped view plays no part; the article fixed at construction is sent.
        listener.onSimilarArticlesClick(article);
    }
}
