/*
 * Click handler that hands the article captured at construction to the listener's onArticleClick,
 * whichever view the handler is attached to.
 */
package app.article.preview;

import android.view.View;
import android.widget.TextView;
import app.news.mobile.client.data.article.Article;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleCard;

public final class ItemClickListener implements View.OnClickListener {
    public final Article article;
    public final ArticleListener listener;

    public ItemClickListener(Article article, TextView textView, ArticleListener articleListener, TextView textView2, ArticleCard.Flags flags) {
        this.article = article;
        this.listener = articleListener;
    }

    @Override
    public final void onClick(View view) {
        // The article is fixed when the handler is created, so a view rebound to another article
        // needs a new instance.
        this.listener.onArticleClick(this.article);
    }
}
