package app.article.preview;

import android.content.DialogInterface;

/**
 * Clears the presenter's dialog reference when the dialog is cancelled.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ChannelPresenter fragment;

    public DialogCancelListener(ChannelPresenter channelPresenter) {
        this.fragment = channelPresenter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.dialog = null;
    }
}
