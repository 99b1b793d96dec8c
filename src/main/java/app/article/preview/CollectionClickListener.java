/*
 * Binds one collection row to its card: the holder, the feed listener and the collection are fixed
 * when the row is built, and each click hands that same listener and collection to the holder's
 * selectCollection.
 */
package app.article.preview;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** A collection row of the card selects that collection. */
public final class CollectionClickListener implements View.OnClickListener {
    public final ChannelViewHolder viewHolder;
    public final ArticleListener listener;
    public final Collection collection;

    public CollectionClickListener(ChannelViewHolder viewHolder, ArticleListener listener, Collection collection) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is ignored, and the holder alone decides what selecting a collection
        // does.
        viewHolder.selectCollection(listener, collection);
    }
}
