/*
 * Robolectric tests of the opinion card against a stub feed server, both as it appears in a
 * signed-in home feed and as standalone holders. Standalone cards come from BaseViewHolderFactory
 * and are bound to the opinion JSON that info() reads straight from the stub's homefeed endpoint.
 * They use a listener that turns each callback into a line in heard, so a test can compare the
 * exact order of taps. Support toggling and the users dialogs depend on server replies, so those
 * steps wait with await before asserting. A fresh signed-in host is started before each test.
 */
package app.article.preview;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.feed.model.ChannelItemInfo;
import app.news.mobile.client.data.article.Article;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener;
import app.reader.opinion.OpinionEvent;
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter;
import stubs.Account;

/** The opinion card in the feed, its taps, support and its users dialogs, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OpinionTest {
    /**
     * One stub server is shared by every test in the class.
     */
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();
    /**
     * Replaced before each test by startHost.
     */
    private HostContext host;
    /** What the listener of a card bound here heard. */
    private final List<String> heard = new ArrayList<>();
    /**
     * Each callback appends a prefixed line; for example, a tap on a leader whose channel is
     * harbourfan records "channel harbourfan". Callbacks not overridden keep the interface
     * defaults and record nothing.
     */
    private final ExtendedFlowListener listener = new ExtendedFlowListener() {
        @Override
        public void onTagClick(String tag) {
            heard.add("tag " + tag);
        }

        @Override
        public void onProfileChanged(String profileName) {
            heard.add("channel " + profileName);
        }

        @Override
        public void onArticleClick(Article article) {
            heard.add("article " + article.getId() + " " + article.getTitle().text);
        }

        @Override
        public void onOpinion(OpinionEvent opinion) {
            heard.add("opinion " + opinion.id);
        }
    };

    @Before
    public void startHost() {
        // JUnit creates a new instance for each test, so heard starts empty and host is fresh
        // every time.
        host = server.startSignedIn();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ViewGroup list(OpinionViewHolder card, int id) {
        return card.itemView.findViewById(id);
    }

    /** The stub's opinion of the id, with no featured comment. */
    private static ChannelItemInfo info(long id) throws Exception {
        // Asks the stub's homefeed for one opinion, sending the stub account's token, then takes
        // rows[0].opinion from the JSON reply.
        URL feed = new URL(server.baseUrl() + "homefeed?opinion=" + id + "&accessToken=" + Account.TOKEN);
        return new ChannelItemInfo(OpinionViewHolder.VIEW_TYPE, JsonParser.parseReader(new InputStreamReader(
                feed.openStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("rows").get(0)
                .getAsJsonObject().getAsJsonObject("opinion"), null);
    }

    /** The stub's opinion of the id in a new card, bound with the recording listener. */
    private OpinionViewHolder card(long id) throws Exception {
        // A throwaway FrameLayout on the host context is enough as the parent; the card is bound
        // with no service and the recording listener.
        OpinionViewHolder card = (OpinionViewHolder) new BaseViewHolderFactory().createViewHolder(new FrameLayout(host), OpinionViewHolder.VIEW_TYPE);
        card.bind(null, info(id), listener, null, new ArticlePreviewLayoutManager(host, 0, 1), null);
        return card;
    }

    /** The list of the users dialog shown last. */
    private static RecyclerView usersList() {
        // The users dialog places its RecyclerView as the first child of the AlertDialog's custom
        // content frame.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return (RecyclerView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    @Test
    public void theFeedsOpinionCardShowsTheOpinionWithItsSections() throws Exception {
        RecyclerView home = host.findViewById(R.id.recycler_view);
        // Uses the first opinion row that the home feed itself bound, not a standalone card.
        OpinionViewHolder card = (OpinionViewHolder) FeedServerRule.firstRow(home, OpinionViewHolder.class::isInstance);
        assertEquals("Keep the harbour open to small boats", card.titleView.getText().toString());
        // Child 1 of the tags row is expected to hold the tag "ferry".
        assertEquals("ferry", ((TextView) card.tagsContainer.getChildAt(1)).getText().toString());
        assertEquals("The small boats were here long before the ferries.",
                text(card.featuredCommentContainer.getChildAt(1), com.facebook.core.R.id.text));
        assertEquals("120", card.followersView.getText().toString());
        assertEquals("Support now", card.supportButton.label.getText().toString());
        // Three of the five leaders, the second without a place; five of the supporters, spaced.
        assertEquals("(5)", text(card.itemView, R.id.leader_count));
        assertEquals(5, list(card, R.id.leader_list).getChildCount());
        assertEquals("Ridgeline", text(list(card, R.id.leader_list).getChildAt(0), R.id.location));
        assertEquals(View.GONE, list(card, R.id.leader_list).getChildAt(2).findViewById(R.id.location).getVisibility());
        assertEquals("+14", text(list(card, R.id.leader_list).getChildAt(0), R.id.count));
        assertEquals("(120)", text(card.itemView, R.id.supporter_count));
        assertEquals(9, list(card, R.id.supporter_list).getChildCount());
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.supporter_see_all).getVisibility());
        assertEquals("(2)", text(card.itemView, R.id.related_count));
        assertEquals(3, list(card, R.id.related_list).getChildCount());
        // Six articles: the two most popular, with newspaper, date and the people each brought in.
        ViewGroup featured = list(card, R.id.featured_list);
        assertEquals(3, featured.getChildCount());
        assertEquals("Harbour dredging work to begin next month", text(featured.getChildAt(0), com.facebook.core.R.id.title));
        // The status line joins the newspaper's title and the date with a newline.
        assertEquals("The Tessaly Dispatch\n2026-12-14", text(featured.getChildAt(0), R.id.status));
        assertEquals("+21", text(featured.getChildAt(0), R.id.count));

        // Reused for an opinion with no tags and no featured comment, the card shows neither.
        ChannelItemInfo untagged = info(2);
        untagged.tags.remove(0);
        // Rebinding the same holder checks that views filled for the first opinion are hidden
        // rather than left showing stale content.
        card.bind(null, untagged, listener, null, new ArticlePreviewLayoutManager(host, 0, 1), null);
        assertEquals(View.GONE, card.tagsContainer.getVisibility());
        assertEquals(View.GONE, card.featuredCommentContainer.getVisibility());
    }

    @Test
    public void eachTapOpensWhatItsNameSays() throws Exception {
        // One tap in each section, in order, with no await: every tap must reach the listener
        // synchronously, and heard is compared in that order.
        OpinionViewHolder card = card(1);
        card.tagsContainer.getChildAt(0).performClick();
        list(card, R.id.leader_list).getChildAt(0).performClick();
        list(card, R.id.supporter_list).getChildAt(0).performClick();
        list(card, R.id.related_list).getChildAt(0).performClick();
        list(card, R.id.featured_list).getChildAt(0).performClick();
        assertEquals(List.of("tag harbour", "channel harbourfan", "channel powderday", "opinion 2",
                "article a10 Harbour dredging work to begin next month"), heard);

        // The app opens a related opinion as its feed, headed by its card: one with no leaders, supporters or articles.
        new NativeFlowPresenter(host).onOpinion(new OpinionEvent(2, "Light the riverside paths at night"));
        RecyclerView feed = host.findViewById(R.id.recycler_view);
        await(() -> feed.findViewHolderForAdapterPosition(0) instanceof OpinionViewHolder);
        OpinionViewHolder opinion = (OpinionViewHolder) feed.findViewHolderForAdapterPosition(0);
        assertEquals("Light the riverside paths at night", opinion.titleView.getText().toString());
        // The leader, related and featured sections are checked through their parent containers;
        // the supporter list is checked on itself.
        assertEquals(View.GONE, ((View) list(opinion, R.id.leader_list).getParent()).getVisibility());
        assertEquals(View.GONE, list(opinion, R.id.supporter_list).getVisibility());
        assertEquals(View.GONE, ((View) list(opinion, R.id.related_list).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) list(opinion, R.id.featured_list).getParent()).getVisibility());
    }

    @Test
    public void supportTogglesThroughTheServerAndTheCountFollows() throws Exception {
        // Opinion 3 starts at 4 followers and is not supported yet.
        OpinionViewHolder card = card(3);
        assertEquals("4", card.followersView.getText().toString());
        // The click goes to the server, so the test waits until the button is selected; after that
        // the count reads 5.
        card.supportButton.performClick();
        await(() -> card.supportButton.isSelected());
        assertEquals("Supporting", card.supportButton.label.getText().toString());
        assertEquals("5", card.followersView.getText().toString());
        // A fresh fetch through card(3) shows supporting as true, so the change came back from the
        // server and not only from the view.
        assertTrue(card(3).data.opinion.supporting);

        // A second click reverses both the label and the count, back to 4.
        card.supportButton.performClick();
        await(() -> !card.supportButton.isSelected());
        assertEquals("Support now", card.supportButton.label.getText().toString());
        assertEquals("4", card.followersView.getText().toString());
    }

    @Test
    public void theUsersDialogsPageFromTheServerUntilTheTotal() throws Exception {
        OpinionViewHolder card = card(1);
        card.itemView.findViewById(R.id.supporter_see_all).performClick();
        // Paging as traced here: the first page holds 50 rows, showing row 49 brings in a second
        // page for 100, and showing row 99 brings in the rest up to the total of 120.
        RecyclerView supporters = usersList();
        await(() -> supporters.getAdapter().getItemCount() == 50);
        supporters.scrollToPosition(49);
        await(() -> supporters.getAdapter().getItemCount() == 100);
        supporters.scrollToPosition(50);
        await(() -> supporters.findViewHolderForAdapterPosition(50) != null);
        // Row 50 is the first row of the second page.
        assertEquals("reader48", text(supporters.findViewHolderForAdapterPosition(50).itemView, R.id.user_name));
        supporters.scrollToPosition(99);
        await(() -> supporters.getAdapter().getItemCount() == 120);
        // The last page is in: showing the last row asks for no more.
        int[] pagesAfter = {0};
        supporters.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pagesAfter[0]++;
            }
        });
        supporters.scrollToPosition(119);
        await(() -> supporters.findViewHolderForAdapterPosition(119) != null);
        // The sleep and the idle main looper give any late page request time to finish and post
        // its change before the count is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pagesAfter[0]);
        // The dialog is dismissed so that the next getLatestDialog returns the leaders dialog and
        // not this one.
        ShadowDialog.getLatestDialog().dismiss();

        // The leaders: one page, the five the card counts; a tap closes the dialog and opens the user's channel.
        card.itemView.findViewById(R.id.leader_see_all).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView leaders = usersList();
        // All five leaders arrive on a single page.
        await(() -> leaders.getChildCount() == 5);
        assertEquals("Opinion leaders", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        leaders.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        // Only this tap has been recorded, because card(1) was bound without any earlier taps in
        // this test.
        assertEquals(List.of("channel powderday"), heard);
    }
}
