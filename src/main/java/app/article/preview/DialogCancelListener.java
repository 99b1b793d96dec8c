/*
 * Clears the presenter's dialog reference when the user cancels the dialog, so the presenter no
 * longer holds a dialog after a cancel.
 */
package app.article.preview;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ChannelPresenter presenter;

    public DialogCancelListener(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.presenter.dialog = null;
    }
}
