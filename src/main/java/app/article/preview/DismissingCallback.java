package app.article.preview;

import app.article.dialog.DialogHost;
import app.article.dialog.SelectionDialog;
import app.article.listener.ArticleListener;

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
		n1.b.c.t dialog = host.dialog;
		// The host may hold no dialog. Any dialog is dismissed first, and the result is forwarded
		// either way.
		if (dialog != null) {
			dialog.dismiss();
		}
		articleListener.onFinished(str);
	}
}
