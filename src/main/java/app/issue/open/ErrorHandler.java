/*
 * RxJava error consumer for one issue load; it shares the IssueOpener's pendingListener with the
 * cancel and success handlers, reading its state when the error arrives rather than when built.
 */
package app.issue.open;

import android.widget.Toast;

import com.evsanor.hawgsillustrated.android.R;

import app.news.mobile.client.locator.ServiceLocator;
import app.reader.HostContext;
import app.reader.data.IssueReader;
import io.reactivex.functions.Consumer;

/**
 * Loading the incomplete issue failed: the dialog closes, the error is reported and shown, and
 * the listener hears canAutoDownload, as when nothing was loaded.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    private final IssueOpener opener;
    private final IssueReader.IssueListener listener;
    private final HostContext host;
    private final boolean canAutoDownload;

    public ErrorHandler(IssueOpener opener, IssueReader.IssueListener listener, HostContext host, boolean canAutoDownload) {
        this.opener = opener;
        this.listener = listener;
        this.host = host;
        this.canAutoDownload = canAutoDownload;
    }

    @Override
    public void accept(Throwable error) {
        opener.dismissProgress();
        ServiceLocator.getInstance().errorReporter.report(error);
        Toast.makeText(host, R.string.page_load_failed, Toast.LENGTH_LONG).show();
        // Only a listener still pending is told: once a cancel or success has cleared
        // pendingListener, this error stays silent, and a null listener never is. Clearing it
        // before the call keeps a second result away.
        if (opener.pendingListener == listener && listener != null) {
            opener.pendingListener = null;
            listener.onResult(canAutoDownload);
        }
    }
}
