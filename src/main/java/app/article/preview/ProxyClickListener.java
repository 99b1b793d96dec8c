/*
 * Forwards clicks from the view it is set on to a target text view by calling callOnClick, so the
 * target's own listener handles the click.
 */
package app.article.preview;

import android.view.View;
import android.widget.TextView;
import app.news.mobile.client.data.article.Article;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleCard;

public final class ProxyClickListener implements View.OnClickListener {
    public final ArticleListener listener;
    public final TextView clickTarget;

    public ProxyClickListener(boolean compact, Article article, ArticleListener articleListener, TextView textView, ArticleCard.Flags flags, TextView target) {
        this.listener = articleListener;
        this.clickTarget = target;
    }

    @Override
    public final void onClick(View view) {
        // If the target has no click listener, callOnClick does nothing and returns false.
        this.clickTarget.callOnClick();
    }
}
