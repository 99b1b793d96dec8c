package app.article.preview;

import androidx.appcompat.app.AppCompatDialog;

import app.article.dialog.DialogHost;
import app.article.dialog.SelectionDialog;
import app.client.core.shared.feed.ui.listeners.ArticleListener;

public final class DismissingCallback implements SelectionDialog.Callback {

	public final DialogHost dialogHost;
	public final ArticleListener callback;

	public DismissingCallback(DialogHost dialogHost, ArticleListener callback) {
		this.dialogHost = dialogHost;
		this.callback = callback;
	}

	@Override
	public final void onFinished(String str) {
		DialogHost host = this.dialogHost;
		ArticleListener articleListener = this.callback;
		AppCompatDialog dialog = host.dialog;
		// The host may hold no dialog. Any dialog is dismissed first, and the result is forwarded
		// either way.
		if (dialog != null) {
			dialog.dismiss();
		}
		articleListener.onFinished(str);
	}
}
