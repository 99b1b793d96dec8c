package app.comments.thread;

import android.os.Handler;
import android.view.View;

import app.reader.feed.ui.model.Comment;

/** A tap on a comment's vote-down button: posts VoteUpClickListener.MESSAGE_VOTE with a CommentRef of kind -1. */
public class VoteDownClickListener implements View.OnClickListener {
    private final Comment comment;
    private final Handler handler;
    private final int index;

    public VoteDownClickListener(CommentThreadAdapter.CommentHolder holder, Comment comment, Handler handler, int index) {
        this.comment = comment;
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        handler.sendMessage(handler.obtainMessage(VoteUpClickListener.MESSAGE_VOTE,
                new CommentThreadAdapter.CommentRef(comment, -1, index + 1)));
    }
}
