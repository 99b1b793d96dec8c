/*
 * Click handler that passes a click on one view on to a target text view through callOnClick, so
 * both views run the target's own click listener.
 */
package app.article.preview;

import android.view.View;
import android.widget.TextView;
import app.news.mobile.client.data.article.Article;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleCard;

public final class ForwardClickListener implements View.OnClickListener {
    public final TextView clickTarget;
    public final ArticleListener listener;

    public ForwardClickListener(boolean compact, Article article, TextView target, ArticleListener articleListener, TextView textView, ArticleCard.Flags flags) {
        this.clickTarget = target;
        this.listener = articleListener;
    }

    @Override
    public final void onClick(View view) {
        // callOnClick runs only the target's attached listener, without the accessibility event
        // that performClick would send.
        this.clickTarget.callOnClick();
    }
}
