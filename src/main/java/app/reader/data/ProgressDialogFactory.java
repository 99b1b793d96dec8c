package app.reader.data;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.reader.HostContext;

/** Makes the progress dialogs shown while issues open or load; the caller shows them. */
public class ProgressDialogFactory {
    public ProgressDialog createProgress(HostContext host, String title, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener onCancel) {
        ProgressDialog dialog = new ProgressDialog(host);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(onCancel);
        return dialog;
    }

    /** A dialog the user may cancel, which then tells onCancel. */
    public ProgressDialog createCancelableProgress(HostContext host, CharSequence message,
            DialogInterface.OnCancelListener onCancel) {
        return createProgress(host, "", message, true, true, onCancel);
    }
}
