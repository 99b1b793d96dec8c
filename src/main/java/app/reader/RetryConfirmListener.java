/*
 * Retries issue access when the dialog button is clicked, but only if access is not yet confirmed,
 * the device is connected and the issue allows a retry. The button index is not checked.
 */
package app.reader;

import android.content.DialogInterface;

import app.news.mobile.client.util.common.AppContext;
import app.reader.model.issue.IssueAccess;

public final class RetryConfirmListener implements DialogInterface.OnClickListener {
    public final IssueAccess issueAccess;

    public RetryConfirmListener(IssueAccess issueAccess) {
        this.issueAccess = issueAccess;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (!issueAccess.accessConfirmed && AppContext.isConnected() && issueAccess.canRetry()) {
            issueAccess.retry();
        }
    }
}
