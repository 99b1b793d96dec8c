package app.comments.thread;

import android.os.Handler;
import android.view.View;

import app.reader.feed.ui.model.Comment;

/**
 * A tap on a comment's vote button: posts MESSAGE_VOTE with a CommentRef of the vote's kind to the
 * thread's handler. The ref's index is one ahead of the comment's, row 0 being the thread header.
 */
public abstract class VoteClickListener implements View.OnClickListener {
    /** A vote; obj is a CommentRef of kind 1 (up) or -1 (down), its comment null for the article. */
    public static final int MESSAGE_VOTE = 100001;

    private final Comment comment;
    private final Handler handler;
    private final int index;
    private final int kind;

    VoteClickListener(Comment comment, Handler handler, int index, int kind) {
        this.comment = comment;
        this.handler = handler;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        handler.sendMessage(handler.obtainMessage(MESSAGE_VOTE, new CommentThreadAdapter.CommentRef(comment, kind, index + 1)));
    }
}
