/*
 * Forwards a tap on the collections count row to the holder, which builds the dialog listing the
 * channel's collections.
 */
package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** The collections count row opens the dialog of all the channel's collections. */
public final class CollectionsClickListener implements View.OnClickListener {
    public final ChannelViewHolder viewHolder;
    public final ArticleListener listener;

    public CollectionsClickListener(ChannelViewHolder viewHolder, ArticleListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The context is taken from the tapped view at click time rather than stored.
        viewHolder.showCollectionsDialog(view.getContext(), listener);
    }
}
