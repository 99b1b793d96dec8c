/*
 * Forwards a tap on a card's context-menu view to the listener's onArticleMenuClick, passing the
 * article fixed at construction and the tapped view.
 */
package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.reader.ui.SafeClickListener;

public final class ArticleClickListener extends SafeClickListener {
    public final ArticleListener listener;
    public final Article article;

    public ArticleClickListener(ArticleListener listener, Article article) {
        this.listener = listener;
        this.article = article;
    }

    @Override
    public void onSafeClick(View v) {
        this.listener.onArticleMenuClick(
                this.article,
                v
        );
    }
}
