package app.issue.open;

import app.reader.data.IssueReader;
import app.reader.model.issue.IssueAccess;
import io.reactivex.functions.Consumer;

/**
 * An incomplete issue finished loading. Once it is the one asked for, the dialog closes and the
 * listener hears that the issue needs no download.
 */
public final class SuccessHandler implements Consumer<IssueAccess> {
    private final IssueOpener opener;

    public SuccessHandler(IssueOpener opener) {
        this.opener = opener;
    }

    @Override
    public void accept(IssueAccess issue) {
        IssueReader.IssueOptions options = opener.pendingOptions;
        if (issue.getCid().equals(options.issueName) && options.issueDate != null && issue.getIssue().getDate().equals(options.issueDate.date)) {
            opener.issueSubscription.dispose();
            opener.dismissProgress();
            IssueReader.IssueListener listener = opener.pendingListener;
            opener.pendingListener = null;
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }
}
