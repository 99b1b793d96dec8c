/*
 * Handles a pick in the collections dialog: each row's listener holds the dialog it sits in,
 * closes it, then hands the picked collection to the card's holder in the same way a collection
 * row on the card does.
 */
package app.article.preview;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** A collection picked in the collections dialog: the dialog closes and the card selects it. */
public final class DialogCollectionClickListener implements View.OnClickListener {
    public final ChannelViewHolder viewHolder;
    public final ArticleListener listener;
    public final Collection collection;
    public final AlertDialog dialog;

    public DialogCollectionClickListener(ChannelViewHolder viewHolder, ArticleListener listener, Collection collection, AlertDialog dialog) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.collection = collection;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before selecting, so it is already closed even if
        // selectCollection throws.
        dialog.dismiss();
        viewHolder.selectCollection(listener, collection);
    }
}
