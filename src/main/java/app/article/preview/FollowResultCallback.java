/*
 * Called when a follow list dialog finishes with a picked channel name, which goes straight to the
 * listener's onProfileChanged.
 */
package app.article.preview;

import app.article.dialog.SelectionDialog;
import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** The channel picked in a follow list opens. */
public final class FollowResultCallback implements SelectionDialog.Callback {
    public final ArticleListener listener;

    public FollowResultCallback(ArticleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinished(String name) {
        listener.onProfileChanged(name);
    }
}
