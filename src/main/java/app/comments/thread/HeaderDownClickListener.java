package app.comments.thread;

import android.view.View;

/** A tap on the thread header's vote-down button: like HeaderUpClickListener, with kind -1. */
public class HeaderDownClickListener implements View.OnClickListener {
    private final CommentThreadAdapter.HeaderHolder header;

    public HeaderDownClickListener(CommentThreadAdapter.HeaderHolder header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        HeaderUpClickListener.vote(header, -1);
    }
}
