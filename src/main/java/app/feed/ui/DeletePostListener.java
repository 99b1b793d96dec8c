/*
 * Menu item handler that closes the article menu and asks for confirmation before a post is
 * deleted. The confirm button gets a ConfirmDeleteListener with the dialog and the article, and
 * the cancel button gets a CancelDeleteListener with the dialog.
 */
package app.feed.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.hawgsillustrated.android.R;

import app.news.mobile.client.data.article.Article;
import app.ui.lists.ArticleListAdapter;

public class DeletePostListener implements ArticleListAdapter.ItemClickListener {
    public final ArticleMenuDialog dialog;
    public final Article article;

    public DeletePostListener(ArticleMenuDialog dialog, Article article) {
        this.dialog = dialog;
        this.article = article;
    }

    @Override
    public void onItemClick(View v, ArticleListAdapter adapter, int position) {
        dialog.dismiss();
        // The menu is already dismissed, but its context is still used to build and theme the
        // alert.
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context, R.style.Theme_Pressreader_Info_Dialog_Alert);
        builder.setTitle(R.string.confirmation);
        builder.setMessage(R.string.delete_post_confirmation);
        // Because the alert is cancelable, a back press closes it without running either button
        // listener.
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.btn_cancel, new CancelDeleteListener(dialog));
        builder.setPositiveButton(R.string.btn_yes, new ConfirmDeleteListener(dialog, article));
        builder.show();
    }
}
