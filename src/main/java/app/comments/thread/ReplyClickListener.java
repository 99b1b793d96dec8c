package app.comments.thread;

import android.os.Handler;
import android.view.View;

import app.reader.feed.ui.model.Comment;

/** A tap on a comment's reply button: posts MESSAGE_REPLY with the comment to the thread's handler. */
public class ReplyClickListener implements View.OnClickListener {
    public static final int MESSAGE_REPLY = 100003;

    private final Handler handler;
    private final Comment comment;

    public ReplyClickListener(CommentThreadAdapter.CommentHolder holder, Handler handler, Comment comment) {
        this.handler = handler;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        handler.sendMessage(handler.obtainMessage(MESSAGE_REPLY, comment));
    }
}
