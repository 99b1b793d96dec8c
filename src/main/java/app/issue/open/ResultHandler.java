package app.issue.open;

import android.widget.Toast;

import com.evsanor.hawgsillustrated.android.R;

import app.reader.data.IssueReader;

/** Told whether the reader opened the issue: closes the opener's dialog and says when it did not. */
public final class ResultHandler implements IssueReader.IssueListener {
    private final IssueOpener opener;

    public ResultHandler(IssueOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onResult(boolean opened) {
        opener.dismissProgress();
        if (!opened) {
            Toast.makeText(opener.host, R.string.issue_open_failed, Toast.LENGTH_LONG).show();
        }
    }
}
