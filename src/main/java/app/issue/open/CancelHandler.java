package app.issue.open;

import android.content.DialogInterface;

/** The user cancelled the loading dialog: the load stops and its listener is not told. */
public final class CancelHandler implements DialogInterface.OnCancelListener {
    private final IssueOpener opener;

    public CancelHandler(IssueOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        opener.issueSubscription.dispose();
        opener.pendingListener = null;
    }
}
