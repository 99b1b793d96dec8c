package app.comments.thread;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on the thread header's vote-up button, a vote on the article: posts
 * VoteClickListener.MESSAGE_VOTE with a CommentRef of kind 1, no comment and index 0 to the
 * handler of the adapter that shows the header.
 */
public class HeaderUpClickListener implements View.OnClickListener {
    private final CommentThreadAdapter.HeaderHolder header;

    public HeaderUpClickListener(CommentThreadAdapter.HeaderHolder header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        vote(header, 1);
    }

    static void vote(CommentThreadAdapter.HeaderHolder header, int kind) {
        RecyclerView list = (RecyclerView) header.itemView.getParent();
        Handler handler = ((CommentThreadAdapter) list.getAdapter()).handler;
        handler.sendMessage(handler.obtainMessage(VoteClickListener.MESSAGE_VOTE, new CommentThreadAdapter.CommentRef(null, kind, 0)));
    }
}
