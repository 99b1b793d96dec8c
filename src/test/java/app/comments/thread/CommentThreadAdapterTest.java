/*
 * Builds a RecyclerView around a CommentThreadAdapter for a thread of one comment and one reply,
 * lays it out at a fixed size so rows are created, then clicks row actions and checks the messages
 * the adapter sends to a Handler. The Handler's callback keeps a copy of each Message made with
 * Message.obtain, because the original is recycled after it is handled. Row 0 holds the thread's
 * title and the comments follow, so the reply is child 2.
 */
package app.comments.thread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.reader.feed.ui.model.Comment;
import app.reader.feed.ui.model.CommentThread;

@RunWith(RobolectricTestRunner.class)
public class CommentThreadAdapterTest {
    @Test
    public void theThreadShowsItsCommentsAndPostsTheirActions() {
        Comment first = new Comment("c1", 1, new Comment.Author("Ann", null), "First!", System.currentTimeMillis());
        Comment reply = new Comment("c2", 2, new Comment.Author("Bo", null), "Not quite", System.currentTimeMillis());
        // Linking the reply to its parent is what makes its text begin with "@" and the parent's
        // author name.
        reply.parent = first;
        List<Message> posted = new ArrayList<>();
        // The callback returns the result of add, true, so each message counts as handled.
        Handler handler = new Handler(Looper.getMainLooper(), message -> posted.add(Message.obtain(message)));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new CommentThreadAdapter(new CommentThread("Pigs fly", Arrays.asList(first, reply)), handler,
                new Service("test", "http://localhost/")));
        // Measuring and laying out with exact sizes makes the RecyclerView create and bind its
        // child views; without it getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("Pigs fly", ((TextView) list.getChildAt(0).findViewById(R.id.article_title)).getText().toString());
        View replyRow = list.getChildAt(2);
        // A reply names the comment it answers.
        assertEquals("@Ann Not quite", ((TextView) replyRow.findViewById(R.id.text)).getText().toString());

        ((View) replyRow.findViewById(R.id.vote_up).getParent()).performClick();
        ((View) replyRow.findViewById(R.id.reply).getParent()).performClick();
        ((View) list.getChildAt(0).findViewById(R.id.vote_down_image).getParent()).performClick();
        // The three clicks, an up vote and a reply on the reply row and a down vote on the title
        // row, each go to the icon's parent view; idling the main looper delivers the posted
        // messages so posted holds them in that order.
        shadowOf(Looper.getMainLooper()).idle();

        // The up vote carries a CommentRef of the reply with kind 1 and index 2, its row position;
        // the reply action carries the Comment itself, and the down vote carries kind -1.
        CommentThreadAdapter.CommentRef vote = (CommentThreadAdapter.CommentRef) posted.get(0).obj;
        assertEquals(Arrays.asList(reply, 1, 2), Arrays.asList(vote.comment, vote.kind, vote.index));
        assertEquals(reply, posted.get(1).obj);
        assertEquals(-1, ((CommentThreadAdapter.CommentRef) posted.get(2).obj).kind);
    }
}
