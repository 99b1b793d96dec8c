/*
 * Robolectric tests drive the bookmarks screen against the stub server's users and collections.
 * open stores the design preference and starts a signed-in host. It then switches the presenter to
 * a user's channel, waits for the channel card and taps a collection row. Finally it takes the
 * BookmarksView from the NativeSmartFlow that becomes the content. shown waits until the list has
 * loaded or the empty placeholder has appeared, then maps adapter items to titles. holder asks the
 * adapter's factory for a fresh holder per view type, and pick taps a label in the latest
 * AlertDialog.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import static app.reader.FeedServerRule.await;
import static app.reader.FeedServerRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.article.preview.ArticleCardHolder;
import app.article.preview.ChannelViewHolder;
import app.article.preview.PageSetHolder;
import app.articles.preview.holders.SinglePreviewHolder;
import app.config.Settings;
import app.feed.ui.ArticleMenuDialog;
import app.news.mobile.client.util.common.AppContext;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import stubs.Account;

/** The bookmarks screen, opened from a channel card's collections, on the stub server's bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksViewTest {
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();
    /**
     * The same article shows in both the Trips and Harbour lists below.
     */
    private static final String FERRY = "Ferry timetable changes for the holidays";
    /**
     * Set by open, and read later when the page-set test looks for the started reader.
     */
    private HostContext host;

    /** Signed in, with the design chosen, taps the collection row (0 the first) of the user's channel card. */
    private BookmarksView open(boolean newDesign, String user, int collection) throws InterruptedException {
        // commit writes synchronously, so the preference is stored before the host below starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Settings.NEW_DESIGN, newDesign).commit();
        host = server.startSignedIn();
        // Switches the feed to that user's channel, whose card becomes adapter position 0.
        new NativeFlowPresenter(host).onProfileChanged(user);
        RecyclerView feed = host.findViewById(R.id.recycler_view);
        // A collection's row sits at twice its index because dividers fill the odd children:
        // collection 0 is child 0 and collection 1 is child 2.
        await(() -> feed.findViewHolderForAdapterPosition(0) instanceof ChannelViewHolder);
        // The card's collection rows stand between dividers.
        ((ChannelViewHolder) feed.findViewHolderForAdapterPosition(0)).collectionsListView.getChildAt(2 * collection).performClick();
        ViewGroup content = host.findViewById(android.R.id.content);
        await(() -> content.getChildAt(0) instanceof NativeSmartFlow);
        // The bookmarks screen is the flow's first child, or the cast throws.
        return (BookmarksView) ((NativeSmartFlow) content.getChildAt(0)).getChildAt(0);
    }

    /** The titles of the articles the list holds once its load came in, "pages" for a page set. */
    private static List<String> shown(BookmarksView view) throws InterruptedException {
        // && binds tighter than ||, so this waits for either the placeholder or items plus at
        // least one attached row. An empty collection therefore returns an empty list.
        await(() -> placeholderShown(view) || view.adapter.getItemCount() > 0 && view.recyclerView.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.adapter.getItemCount(); i++) {
            Object item = view.adapter.getItem(i);
            // Items that are not an ArticleCard, the saved page-set rows, are recorded as "pages".
            titles.add(item instanceof ArticleCard ? ((ArticleCard) item).article.getTitle().text : "pages");
        }
        return titles;
    }

    /** A holder of the kind the list's factory makes for the item at the position. */
    private static Object holder(BookmarksView view, int position) {
        // Builds a new, unbound holder for the item's view type, which checks only which holder
        // class each item maps to.
        return view.adapter.onCreateViewHolder(view.recyclerView, view.adapter.getItemViewType(position));
    }

    private static TextView placeholder(BookmarksView view) {
        return view.findViewById(R.id.empty_data_placeholder);
    }

    private static boolean placeholderShown(BookmarksView view) {
        // Only VISIBLE counts: GONE and INVISIBLE both give false.
        return placeholder(view).getVisibility() == View.VISIBLE;
    }

    private static PageSetHolder boundPageSet(BookmarksView view) throws InterruptedException {
        PageSetHolder row = (PageSetHolder) row(view.recyclerView, 0);
        // The paper's name arrives from a separate load after binding, so the helper waits for it.
        await(() -> row.statusView.getText().toString().equals("The Tessaly Dispatch"));
        return row;
    }

    @Test
    public void aCollectionChosenOnTheChannelCardListsItsBookmarksInTheNewDesign() throws Exception {
        // harbourfan's first collection, Trips, holds one page set and two articles.
        BookmarksView view = open(true, "harbourfan", 0);
        assertEquals(List.of("pages", FERRY, "Winter storm expected to bring heavy snow to the hills"), shown(view));
        assertEquals("Trips", view.titleView.getText().toString());
        assertEquals(AppContext.dpToPx(38), view.titleView.getPaddingLeft());
        assertEquals(View.GONE, view.bookmarkSectionView.getVisibility());
        assertFalse(placeholderShown(view));
        // The server plans these rows with the layouts SavedPageSet, SinglePreview and
        // TextOnlyCard (plan.size() 0, 1 and 2). In the new design both articles still get a
        // SinglePreviewHolder.
        assertTrue(holder(view, 0) instanceof PageSetHolder);
        assertTrue(holder(view, 1) instanceof SinglePreviewHolder);
        assertTrue(holder(view, 2) instanceof SinglePreviewHolder);
    }

    /** Picks the choice of the label in the dialog the screen shows. */
    private static void pick(String label) throws InterruptedException {
        // Waits for a showing AlertDialog. The loop below clicks every item whose label matches,
        // and does nothing if none does.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            if (dialog.getListView().getAdapter().getItem(i).equals(label)) {
                shadowOf(dialog.getListView()).performItemClick(i);
            }
        }
    }

    @Test
    public void anotherCollectionChosenReplacesTheListAndTheActionButtonGoesBack() throws Exception {
        BookmarksView view = open(false, "harbourfan", 0);
        assertEquals(3, shown(view).size());
        // The action button stays hidden while the collection chosen on the card is shown.
        assertEquals(View.GONE, view.actionButton.getVisibility());

        view.tocMenuButton.performClick();
        pick("All bookmarks");
        // "All bookmarks" is the server's first entry and gathers every one of harbourfan's
        // bookmarks, 8 items. Its title reads Bookmarks rather than the entry's label.
        await(() -> view.adapter.getItemCount() == 8);
        assertEquals("Bookmarks", view.titleView.getText().toString());
        assertEquals(View.GONE, view.actionButton.getVisibility());

        view.tocMenuButton.performClick();
        pick("Harbour");
        await(() -> "Harbour".equals(view.titleView.getText().toString()) && view.adapter.getItemCount() == 3);
        // Harbour has no page sets, so its first article is planned with plan.size() 0, the first
        // layout, Card.
        assertEquals(List.of(FERRY, "Harbour dredging work to begin next month", "Local bakery wins the regional bread contest"), shown(view));
        // The old design shows the feed's own card for the first layout.
        assertTrue(holder(view, 0) instanceof ArticleCardHolder);
        // The button shows once a collection other than the card's is listed, and its tap below
        // returns to Trips.
        assertEquals(View.VISIBLE, view.actionButton.getVisibility());

        view.actionButton.performClick();
        await(() -> "Trips".equals(view.titleView.getText().toString()) && view.adapter.getItemCount() == 3);
    }

    @Test
    public void anEmptyCollectionShowsThePlaceholderInsteadOfTheList() throws Exception {
        // powderday's second collection (child 2 on the card) is empty.
        BookmarksView view = open(true, "powderday", 1);
        await(() -> placeholderShown(view));
        assertEquals("No bookmarks in this collection", placeholder(view).getText().toString());
        assertEquals(View.GONE, view.recyclerView.getVisibility());
    }

    @Test
    public void aBookmarkRemovedThroughItsCardsMenuLeavesTheList() throws Exception {
        BookmarksView view = open(false, Account.USER_NAME, 0);
        // The signed-in account's first collection holds a single bookmark.
        assertEquals(1, shown(view).size());

        ((ArticleCardHolder) row(view.recyclerView, 0)).contextMenu.performClick();
        ArticleMenuDialog menu = (ArticleMenuDialog) ShadowDialog.getLatestDialog();
        menu.listView.performItemClick(null, 5, 5); // Remove from bookmarks

        // The server removes the article from every collection, so the list empties and the
        // placeholder takes its place.
        await(() -> placeholderShown(view));
        assertEquals(0, view.adapter.getItemCount());
    }

    @Test
    public void aSavedPageSetShowsItsPaperAndItsTapOpensTheReaderAtItsFirstSavedPage() throws Exception {
        BookmarksView view = open(true, "harbourfan", 0);
        PageSetHolder row = boundPageSet(view);
        assertEquals("2 pages", row.getPagesAmountView().getText().toString());
        // The date is formatted with the default locale's medium style on both sides, so the
        // assertion does not depend on the locale.
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-14")), row.getDateView().getText().toString());

        row.getContextMenuView().performClick();
        assertEquals("Open the pages", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
        // Dismissing the menu keeps it from being the latest dialog when the row is tapped.
        ShadowDialog.getLatestDialog().dismiss();

        row.itemView.performClick();
        // The reader is looked up on the same host the screen was opened on.
        NewspaperView reader = FeedServerRule.startedReader(host);
        assertEquals("The Tessaly Dispatch", reader.getTitle().toString());
        assertEquals(1, reader.issue.currentPageIndex);
    }

    @Test
    public void aRecycledPageSetRowLoadsAndBindsAgain() throws Exception {
        BookmarksView view = open(true, "harbourfan", 0);
        PageSetHolder row = boundPageSet(view);
        // The raw cast lets the test pass a PageSetHolder to onViewRecycled and onBindViewHolder,
        // whatever holder type the adapter declares. The unchecked call is suppressed.
        @SuppressWarnings({"rawtypes", "unchecked"})
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) view.adapter;

        // Recycles the row, clears its status, then binds it again at position 0. The wait shows
        // that the rebind loads the paper's name again.
        adapter.onViewRecycled(row);
        row.statusView.setText("");
        adapter.onBindViewHolder(row, 0);
        await(() -> row.statusView.getText().toString().equals("The Tessaly Dispatch"));
    }
}
