/*
 * Drives the home feed of a signed-in host against the test server. startHome signs in, finds the
 * feed list and waits for its first rows; row scrolls position by position so pages load, and
 * choose opens a card's context menu and taps one item. The tests cover deleting a post after a
 * confirmation, opening online and printed articles under the article access mode, and playing the
 * video on an article's comments page. The server is a @Rule, so a new FeedServerRule is made for
 * each test.
 */
package app.feed.ui;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import app.article.preview.ArticleCardHolder;
import app.config.AppConfig;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import app.reader.model.issue.PageCache;

/** The feed's article menu (open or subscribe, delete) and the video on an article's comments page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleMenuTest {
    @Rule
    public final FeedServerRule server = new FeedServerRule();
    private HostContext host;
    private RecyclerView list;

    @Before
    public void startHome() throws Exception {
        // await blocks until the list has at least one child, so every test starts with the first
        // page shown.
        host = server.startSignedIn();
        list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
    }

    /** Taps the menu item of the card at the position (3: a10, printed in an issue; 5: a27, online). */
    private ArticleMenuDialog choose(int position, int item) throws InterruptedException {
        ((ArticleCardHolder) row(position)).contextMenu.performClick();
        // The latest dialog is the menu the click just opened; the item index is passed as both
        // position and id.
        ArticleMenuDialog menu = (ArticleMenuDialog) ShadowDialog.getLatestDialog();
        menu.listView.performItemClick(null, item, item);
        return menu;
    }

    /** The row at the position, scrolled to one row after another so that the feed pages in. */
    private RecyclerView.ViewHolder row(int position) throws InterruptedException {
        for (int i = 0; i < position; i++) {
            FeedServerRule.row(list, i);
        }
        return FeedServerRule.row(list, position);
    }

    private String openedTitle() {
        TextView title = host.findViewById(R.id.details_title);
        // Null means no article page is showing, which the tests use to tell that an article did
        // not open.
        return title != null ? title.getText().toString() : null;
    }

    @Test
    public void deletingAPostAsksFirstAndTheServerStopsServingIt() throws Exception {
        // Item 3 is delete; it must close the menu and show a confirmation dialog.
        ArticleMenuDialog menu = choose(3, 3);
        assertFalse(menu.isShowing());
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmation.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dialog callbacks, so after Cancel the menu must show again and the
        // cached feed must still list a10.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isShowing());
        assertTrue(feed().contains("\"a10\""));

        choose(3, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes; the toast marks the end of the request, after which the cached first
        // page must no longer list a10.
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(host.getString(R.string.post_deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(feed().contains("\"a10\""));
    }

    private String feed() throws Exception {
        // Reads the cached bytes of the first feed page as UTF-8; the tests look for the id in
        // quotes so a10 is not matched inside a longer id.
        return new String(PageCache.read(server.baseUrl() + "homefeed?page=0"), StandardCharsets.UTF_8);
    }

    @Test
    public void openingAnOnlineArticleNeedsASubscriptionOnlyWhereTheAccessModeAsksForOne() throws Exception {
        // Item 0 opens the article; with the default access mode the online card a27 opens at
        // once.
        choose(5, 0);
        assertEquals("Regional rail line to add evening services", openedTitle());
        host.onBackPressed();

        // Changing the access mode on the shared config makes the online card open no article
        // page, and the feed list is no longer in the view tree either; the printed card a10 still
        // opens.
        ServiceLocator.getInstance().getAppConfiguration().accessSettings.accessMode = AppConfig.ArticleAccessMode.RequiresSubscription;
        choose(5, 0);
        assertNull(openedTitle());
        assertNull(host.findViewById(R.id.recycler_view));
        host.onBackPressed();

        choose(3, 0);
        assertEquals("Harbour dredging work to begin next month", openedTitle());
    }

    @Test
    public void theVideoPictureOnAnArticlesPagePlaysTheVideo() throws Exception {
        // Tapping the card's comments status opens the article's page, checked by its title.
        row(3).itemView.findViewById(R.id.status_comments).performClick();
        assertEquals("Harbour dredging work to begin next month",
                ((TextView) host.findViewById(R.id.article_details_title)).getText().toString());

        host.findViewById(R.id.article_details_video).performClick();

        // The video tap must start an ACTION_VIEW activity whose data is the video's address.
        Intent played = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        assertEquals("https://video.example.org/tessaly/harbour-dredging.mp4", played.getDataString());
    }
}
