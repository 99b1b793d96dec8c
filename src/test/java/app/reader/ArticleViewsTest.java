/*
 * Drives the reader activity of one fixed issue against the stub feed server under Robolectric to
 * check the pop-up article view, the smart flow, switching between them and the in-issue search.
 * Each test builds its reader through the private reader helper: it stores the article-view
 * preference, opens the issue from a freshly started launcher activity, then builds the reader
 * activity from the intent that activity asked for and waits until its page renders. The
 * controller is kept in a field so that a test can fetch the new activity after a recreation.
 * Tests click views, idle the main looper or await conditions, then assert on the reader's fields.
 */
package app.reader;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import app.android.base.reader.flow.FlowResult;
import app.config.Settings;
import app.issue.open.IssueOpener;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.model.issue.PageCache;

/** The reader's article views: the pop-up one, the smart flow, switching between them; the in-issue search. */
@RunWith(RobolectricTestRunner.class)
public class ArticleViewsTest {
    @Rule
    public final FeedServerRule server = new FeedServerRule();
    /**
     * Holds the controller of the reader built last; after a recreation its get returns the new
     * activity, which is how the switching test reaches it.
     */
    private ActivityController<NewspaperView> reader;

    /** The Tessaly Dispatch of the 14th in the reader: pages a10 a4 | a16 a22 | a28 | a34. */
    private NewspaperView reader(boolean smartFlow) throws InterruptedException {
        // Stored before the issue opens, so the reader built below is created under the chosen
        // article view: true for the smart flow, false for the pop-up one.
        ServiceLocator.getInstance().getUserSettings().sharedPreferences.edit().putBoolean(Settings.NEW_ARTICLE_VIEW, smartFlow).commit();
        HostContext host = server.startHost();
        IssueOpener opener = ServiceLocator.getInstance().issueOpener(host);
        opener.issueName = "tessaly-dispatch";
        opener.issueDate = IssueDateInfo.parse("2026-12-14");
        opener.service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        opener.openIssue();
        // Opening the issue only asks for the reader; Robolectric does not start it. So the test
        // waits for the request with peek, which leaves the intent queued, and then takes it with
        // getNextStartedActivity to build the activity itself.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        reader = Robolectric.buildActivity(NewspaperView.class, shadowOf(host).getNextStartedActivity()).setup();
        // Both awaits fail the test with "timed out" after 4000 rounds of 5 ms.
        await(() -> reader.get().renderView.isReady());
        return reader.get();
    }

    /**
     * Precondition: the latest dialog has an androidx custom panel whose first child is the list;
     * any other layout fails with a ClassCastException or a NullPointerException.
     */
    private static ListView dialogList() {
        return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    @Test
    public void switchingTheArticleViewRecreatesTheReaderOnTheRememberedArticle() throws Exception {
        NewspaperView old = reader(false);
        // With the pages laid out as a10 a4 | a16 a22, position 3 lands on the second page, index
        // 1, which is what the await below waits for.
        old.articlesView.performItemClick(null, 3, 3);
        await(() -> old.renderView.isReady() && old.issue.currentPageIndex == 1);
        old.findViewById(R.id.article_view_button).performClick();

        // Item 1 of the article-view dialog picks the smart flow, as the asserts on the recreated
        // reader show.
        dialogList().performItemClick(null, 1, 1);
        // Lets the posted recreation run, so that reader.get() below returns the new activity and
        // not the old one.
        shadowOf(Looper.getMainLooper()).idle();
        NewspaperView recreated = reader.get();
        await(() -> recreated.smartFlowView.getArticle() != null);

        assertNotSame(old, recreated);
        assertFalse(recreated.preferences.isOldArticleView());
        assertTrue(recreated.smartFlowVisible);
        // Not the flow's article (the flow showed none): the first one of the page the reader was at.
        assertEquals("a16", recreated.smartFlowView.getArticle().getId());
        // The static id handed across the recreation must be empty once the new reader has used
        // it.
        assertNull(NewspaperView.pendingArticleId);
    }

    @Test
    public void thePopUpArticleViewShowsTheArticleUnderItsSourceHeaderWhichLeadsBackToThePage() throws Exception {
        NewspaperView view = reader(false);
        // Under the pop-up view the read button opens an AlertDialog, which the next line takes
        // from the latest dialog.
        view.findViewById(R.id.read_button).performClick();
        AlertDialog popUp = (AlertDialog) ShadowDialog.getLatestDialog();

        assertEquals("The Tessaly Dispatch", ((TextView) popUp.findViewById(R.id.article_source_title)).getText().toString());
        // "page 1" is the first page, the one at index 0 that the reader opened on.
        assertEquals("2026-12-14, page 1", ((TextView) popUp.findViewById(R.id.article_source_description)).getText().toString());
        assertTrue(((TextView) popUp.findViewById(R.id.article_text)).getText().toString().startsWith("The work will deepen the channel"));
        popUp.findViewById(R.id.article_source_header).performClick();
        assertFalse(popUp.isShowing());
        // Checked right after the header click, while the progress dialog is still up; the await
        // below then waits for it to close.
        assertEquals(view.getText(R.string.dlg_processing), shadowOf(view.progressDialog).getMessage());
        await(() -> !view.progressDialog.isShowing());
        assertEquals("a10", view.articlesView.getCurrentArticle().getId());
    }

    @Test
    public void theSmartFlowShowsTheCurrentArticleAndMovesOnWithTheReadersPage() throws Exception {
        NewspaperView view = reader(true);
        view.findViewById(R.id.read_button).performClick();
        // The flow is shown through posted work, so the looper must run before smartFlowVisible is
        // true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.smartFlowVisible);
        assertEquals("a10", view.smartFlowView.getArticle().getId());

        // Two steps go from a10 through a4 to a16, the first article of the second page, so the
        // reader's page follows to index 1 once that page has loaded.
        view.findViewById(R.id.flow_next).performClick();
        view.findViewById(R.id.flow_next).performClick();
        assertEquals("a16", view.smartFlowView.getArticle().getId());
        await(() -> view.issue.pageCache.getPage(1).isLoaded());
        assertEquals(1, view.issue.currentPageIndex);
    }

    @Test
    public void searchingTheIssueShowsTheServersResultsAndAClearedSearchDropsLateOnes() throws Exception {
        NewspaperView view = reader(false);
        EditText box = view.findViewById(R.id.search_box);
        box.setText("harbour");
        // The search view is created only once a query is typed, and its URL is set later, so both
        // must be awaited.
        await(() -> view.searchHtmlView != null && shadowOf(view.searchHtmlView).getLastLoadedUrl() != null);

        // The loaded URL is read back through PageCache to get the bytes of the results page the
        // server's answer produced.
        String results = new String(PageCache.read(shadowOf(view.searchHtmlView).getLastLoadedUrl()), StandardCharsets.UTF_8);
        assertTrue(results, results.contains("<li>Page 1: Harbour dredging work to begin next month</li>"));
        assertTrue(results, results.contains("1 article holds \"harbour\""));
        box.setText("");
        // Clearing the box drops the search view at once, with no looper run needed.
        assertNull(view.searchHtmlView);
        // A result posted after the clearing is refused, so dispatchResult returns false; any URL
        // serves here, and the server's base URL is used.
        assertFalse(new FlowResultPoster(view).dispatchResult(FlowResult.of(server.baseUrl())));
    }
}
