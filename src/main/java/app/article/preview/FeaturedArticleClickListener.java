/*
 * Opens one popular article of an opinion card: the article and the feed listener are captured per
 * row, and a tap passes that article to onArticleClick.
 */
package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;

/** A tap on one of an opinion's popular articles opens the article. */
public class FeaturedArticleClickListener implements View.OnClickListener {
    private final ArticleListener listener;
    private final Article article;

    public FeaturedArticleClickListener(OpinionViewHolder owner, ArticleListener listener, Article article) {
        this.listener = listener;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        // The tapped view plays no part; the article captured at construction is opened.
        listener.onArticleClick(article);
    }
}
