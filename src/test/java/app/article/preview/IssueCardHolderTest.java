/*
 * Robolectric tests that start the whole host app against a stub feed server and check the
 * page-set cards in its home feed. card() starts a new host, waits for the list to fill, picks the
 * first IssueCardHolder whose IssueModel's page-set owner matches, and waits until the owner name
 * is bound. pagesGravity() reads the gravity of the page images: START means left to right and END
 * means right to left. The host that card() starts stays in the field so later steps can find the
 * list and the reader in it.
 */
package app.article.preview;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.NewspaperView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.ui.article.model.IssueModel;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import app.ui.lists.ArticleListAdapter;

/** The shared page-set cards of the home feed: direction from the library or the fetched issue, the tap and the menu. */
@RunWith(RobolectricTestRunner.class)
public class IssueCardHolderTest {
    /**
     * One stub server is shared by every test in the class.
     */
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();
    /**
     * Set by card(), so each test must call card() before it uses host.
     */
    private HostContext host;

    /** The feed's page-set card of the owner, once bound. */
    private IssueCardHolder card(String owner) throws InterruptedException {
        host = server.startHost();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        ArticleListAdapter adapter = (ArticleListAdapter) list.getAdapter();
        // Matches rows by the adapter item at each holder's binding position, not by the holder's
        // own fields; the cast assumes the matching row is an IssueCardHolder.
        IssueCardHolder card = (IssueCardHolder) FeedServerRule.firstRow(list, row -> {
            Object item = adapter.getItem(row.getBindingAdapterPosition());
            return item instanceof IssueModel && ((IssueModel) item).pageSet.ownerName.equals(owner);
        });
        // The row can be attached before its data is bound, so the owner's text is awaited on its
        // own.
        await(() -> card.ownerView.getText().toString().equals(owner));
        return card;
    }

    private static int pagesGravity(IssueCardHolder card) {
        // The cast requires the page images to sit inside a FrameLayout.
        return ((FrameLayout.LayoutParams) card.pagesView.images.getLayoutParams()).gravity;
    }

    @Test
    public void aSharedPageSetShowsInTheFeedAndOpensItsIssueAtItsFirstPage() throws Exception {
        IssueCardHolder card = card("harbourfan");
        // Left to right both on the card and in the library entry for this issue's newspaper.
        assertEquals(Gravity.START, pagesGravity(card));
        assertEquals("harbourfan", card.avatarView.getContentDescription());
        assertEquals(false, ServiceLocator.getInstance().getLibrary().findByCid("tessaly-dispatch").rightToLeft);

        // The card's menu is expected to open a dialog with exactly one entry.
        card.contextMenuView.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, menu.getListView().getAdapter().getCount());
        // Tapping the pages opens the reader on this issue, and its current page index is expected
        // to be 1.
        card.pagesView.performClick();
        NewspaperView reader = FeedServerRule.startedReader(host);
        assertEquals("The Tessaly Dispatch", reader.getTitle().toString());
        assertEquals(1, reader.issue.currentPageIndex);
    }

    @Test
    public void aRightToLeftIssueLaysItsPagesOutFromTheRightAndTheLibraryKeepsItsDirection() throws Exception {
        IssueCardHolder card = card("dunewalker");
        assertEquals(Gravity.END, pagesGravity(card));
        assertTrue(ServiceLocator.getInstance().getLibrary().findByCid("sahil-evening-post").rightToLeft);

        // Known now, the newspaper's direction comes from the library, at once and without a request.
        ((FrameLayout.LayoutParams) card.pagesView.images.getLayoutParams()).gravity = Gravity.NO_GRAVITY;
        // Resetting gravity to NO_GRAVITY and then rebinding with the same adapter item checks
        // that bind sets END again synchronously; the assert runs without any await.
        RecyclerView list = host.findViewById(R.id.recycler_view);
        card.bind(null, ((ArticleListAdapter) list.getAdapter()).getItem(card.getBindingAdapterPosition()), null, null,
                new ArticlePreviewLayoutManager(host, 0, 1), null);
        assertEquals(Gravity.END, pagesGravity(card));
    }

    @Test
    public void aFailedDirectionRequestStillBindsTheCardLeftToRight() throws Exception {
        // Even when the direction cannot be fetched, the card falls back to START, keeps its tap
        // handler, and the library gets no entry for the newspaper.
        IssueCardHolder card = card("quaysidewalker");
        assertEquals(Gravity.START, pagesGravity(card));
        assertTrue(card.pagesView.hasOnClickListeners());
        assertNull(ServiceLocator.getInstance().getLibrary().findByCid("harbour-weekly"));
    }
}
