package app.comments.thread;

import android.os.Handler;

import app.reader.feed.ui.model.Comment;

/** A tap on a comment's vote-up button. */
public class VoteUpClickListener extends VoteClickListener {
    public VoteUpClickListener(CommentThreadAdapter.CommentHolder holder, Comment comment, Handler handler, int index) {
        super(comment, handler, index, 1);
    }
}
