/*
 * Creates a new cancelable progress dialog with the processing message and shows it at once.
 */
package app.reader;

import android.app.ProgressDialog;

import com.evsanor.hawgsillustrated.android.R;

public final class ShowProgressRunnable implements Runnable {
    public final ArticleViewListener articleViewListener;

    public ShowProgressRunnable(ArticleViewListener articleViewListener) {
        this.articleViewListener = articleViewListener;
    }

    @Override
    public final void run() {
        // Each run replaces the reader's progressDialog reference with a new dialog. The activity
        // serves as its context.
        articleViewListener.readerView.progressDialog = new ProgressDialog(articleViewListener.readerView, R.style.Theme_Pressreader_Light_Dialog_NoActionBar);
        articleViewListener.readerView.progressDialog.setMessage(articleViewListener.readerView.getText(R.string.dlg_processing));
        articleViewListener.readerView.progressDialog.setCancelable(true);
        articleViewListener.readerView.progressDialog.show();
    }
}
