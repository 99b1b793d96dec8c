/*
 * Opens the dialog of all the channel's collections from the card's See all label, through the
 * same holder method the collections count row uses.
 */
package app.article.preview;

import android.content.Context;
import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** The card's "See all" opens the dialog of all the channel's collections. */
public final class SeeAllClickListener implements View.OnClickListener {
    public final ChannelViewHolder viewHolder;
    /**
     * Fixed when the listener is built; the count row's listener takes its context from the tapped
     * view instead.
     */
    public final Context context;
    public final ArticleListener listener;

    public SeeAllClickListener(ChannelViewHolder viewHolder, Context context, ArticleListener listener) {
        this.viewHolder = viewHolder;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is not used.
        viewHolder.showCollectionsDialog(context, listener);
    }
}
