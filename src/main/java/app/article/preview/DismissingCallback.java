/*
 * Dialog selection callback that closes the host's current dialog, if there is one, and then hands
 * the chosen value to the article listener.
 */
package app.article.preview;

import androidx.appcompat.app.AppCompatDialog;

import app.article.dialog.DialogHost;
import app.article.dialog.SelectionDialog;
import app.client.core.shared.feed.ui.listeners.ArticleListener;

public final class DismissingCallback implements SelectionDialog.Callback {

	public final DialogHost dialogHost;
	public final ArticleListener listener;

	public DismissingCallback(DialogHost dialogHost, ArticleListener listener) {
		this.dialogHost = dialogHost;
		this.listener = listener;
	}

	@Override
	public final void onFinished(String value) {
		// The host's dialog is read when the callback fires and may be null; in that case only the
		// listener runs.
		AppCompatDialog dialog = dialogHost.dialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		listener.onFinished(value);
	}
}
