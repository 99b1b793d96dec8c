package app.comments.thread;

import android.text.Html;
import android.view.View;

/** A tap on "more" under a shortened comment: shows its whole text and hides the "more". */
public class MoreClickListener implements View.OnClickListener {
    private final CommentThreadAdapter.CommentHolder holder;
    private final String commentText;

    public MoreClickListener(CommentThreadAdapter.CommentHolder holder, String commentText) {
        this.holder = holder;
        this.commentText = commentText;
    }

    @Override
    public void onClick(View view) {
        holder.text.setText(Html.fromHtml(commentText));
        holder.moreText.setVisibility(View.GONE);
    }
}
