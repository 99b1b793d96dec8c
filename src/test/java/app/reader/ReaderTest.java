/*
 * Exercises opening issues against the stub feed server: from a feed card, through IssueOpener and
 * its loadIssue, and through the issues request, plus the reader activity's page list, overlays,
 * Wi-Fi prompt, retry dialog and exit button. One server serves the whole class, while each test
 * gets a new launcher activity that points the app at it again. The open helper starts an issue
 * and waits until the host either asks for the reader or drops its feed list; the reader helper
 * then builds that activity and waits until its page renders or an alert dialog appears. Tests
 * assert on the reader's public fields, the preferences and the events posted on the bus.
 */
package app.reader;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.article.preview.ArticleCardHolder;
import app.client.mobile.reader.bus.EventBus;
import app.config.Settings;
import app.issue.open.IssueOpener;
import app.network.issues.IssuesRequester;
import app.network.mapper.IssueMapper;
import app.network.xml.DqDataSource;
import app.news.mobile.client.locator.ServiceLocator;
import app.purchase.PurchaseInfo;
import app.reader.data.IssueReader;
import app.reader.debug.DebugFlags;
import app.reader.model.issue.IssueEvents;
import app.reader.model.issue.IssueAccess;
import stubs.FeedServer;

/** The reader: opening issues through IssueOpener, the reader activity and the issues request. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private static final String PAPER = "tessaly-dispatch";
    /**
     * A class rule: one server runs for all tests of the class. Because each test's startHost
     * writes its URL to the preferences again, a test that points the app elsewhere leaves no
     * trace on the next one.
     */
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();
    private HostContext host;

    @Before
    public void startHost() {
        host = server.startHost();
    }

    /** Opens the issue; returns its opener once the reader activity is asked for. */
    private IssueOpener open(String date, boolean autoDownload) throws InterruptedException {
        IssueOpener opener = ServiceLocator.getInstance().issueOpener(host);
        opener.issueName = PAPER;
        opener.issueDate = IssueDateInfo.parse(date);
        opener.service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        opener.autoDownload = autoDownload;
        opener.openIssue();
        // Either the reader is asked for, or the feed list is gone from the host: when no issue
        // exists on the date, the host shows that newspaper's issues instead.
        await(() -> shadowOf(host).peekNextStartedActivity() != null || host.findViewById(R.id.recycler_view) == null);
        return opener;
    }

    private ActivityController<NewspaperView> reader() throws InterruptedException {
        ActivityController<NewspaperView> reader =
                Robolectric.buildActivity(NewspaperView.class, shadowOf(host).getNextStartedActivity()).setup();
        // Either the page renders, or the reader stops at an alert: the Wi-Fi prompt or the
        // failed-download dialog, which the tests then answer.
        await(() -> reader.get().renderView.isReady() || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return reader;
    }

    private static void setNetwork(int type, boolean connected) {
        // With connected false the active network is set to null, which is how the tests make the
        // app offline; type is a ConnectivityManager network type such as TYPE_MOBILE.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void onceAnIssueIsReadTheFeedMarksItsCardsDownloadedAndStillBindsOnlineOnes() throws Exception {
        ((ArticleCardHolder) FeedServerRule.row(host.findViewById(R.id.recycler_view), 3)).status.performClick();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        reader().get().finish();

        // A new home screen is needed so that the feed binds its cards again after the issue has
        // been read.
        host.show(ServiceLocator.getInstance().getScreenFactory().createHomeScreen());
        RecyclerView feed = host.findViewById(R.id.recycler_view);
        ArticleCardHolder printed = (ArticleCardHolder) FeedServerRule.row(feed, 3); // a10, of the issue read
        ArticleCardHolder online = (ArticleCardHolder) FeedServerRule.row(feed, 5); // a27, in no issue
        assertEquals(View.VISIBLE, printed.downloadedIcon.getVisibility());
        assertEquals(View.GONE, online.downloadedIcon.getVisibility());
    }

    @Test
    public void aCardsIssueOpensInTheReaderAtItsFirstPage() throws Exception {
        RecyclerView list = host.findViewById(R.id.recycler_view);
        ArticleCardHolder card = (ArticleCardHolder) FeedServerRule.row(list, 3);
        assertEquals("Harbour dredging work to begin next month", card.title.getText().toString());

        card.status.performClick();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        NewspaperView reader = reader().get();

        assertEquals("The Tessaly Dispatch", reader.getTitle().toString());
        assertEquals(0, reader.issue.currentPageIndex);
        // The stub server's first page image is 200 pixels wide.
        assertEquals(200, reader.renderView.getPage().getWidth());
        assertFalse(reader.renderView.getDisplayBox().rect.isEmpty());
        // Six entries, one for each article of the issue: a10 a4 a16 a22 a28 a34.
        assertEquals(6, ((ListView) reader.findViewById(R.id.page_list)).getCount());
    }

    @Test
    public void choosingAnArticleInThePageListMovesToItsPageAndTheStateOutlivesTheActivity() throws Exception {
        open("2026-12-14", false);
        ActivityController<NewspaperView> reader = reader();

        ((ListView) reader.get().findViewById(R.id.page_list)).performItemClick(null, 2, 2);
        await(() -> reader.get().issue.pageCache.getPage(1).isLoaded());

        assertEquals(1, reader.get().issue.currentPageIndex);
        assertEquals(1, reader.get().pageSlider.getProgress());
        assertFalse(reader.get().issue.pageCache.getPage(2).isLoaded());
        // Recreating the activity must keep the slider on page index 1.
        reader.recreate();
        assertEquals(1, reader.get().pageSlider.getProgress());
    }

    @Test
    @Config(qualifiers = "large")
    public void theSlidersAndTheTabletPanelHideAfterTheirDelay() throws Exception {
        open("2026-12-14", false);
        NewspaperView reader = reader().get();
        assertNull(reader.pageSliderCompact);
        assertEquals(View.VISIBLE, reader.tabletNavigationPanel.getVisibility());

        // Moves the looper clock on by exactly the overlay delay, so the hiding work that was
        // posted runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewspaperView.OVERLAY_DELAY_MS));

        assertEquals(View.GONE, reader.pageSlider.getVisibility());
        assertEquals(View.GONE, reader.tabletNavigationPanel.getVisibility());
        // A tap on the page shows the slider again.
        reader.renderView.performClick();
        assertEquals(View.VISIBLE, reader.pageSlider.getVisibility());
    }

    @Test
    public void offWifiTheReaderAsksFirstAndAChangedChoiceIsStoredAndPosted() throws Exception {
        Settings settings = ServiceLocator.getInstance().getUserSettings();
        // Wi-Fi-only access is on and the only network is mobile, so the reader stops at a prompt
        // and does not render its page yet.
        settings.sharedPreferences.edit().putBoolean(Settings.WIFI_DATA_ACCESS, true).commit();
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        List<Object> posted = new ArrayList<>();
        // Collects every DataAccessChanged event posted while the test runs.
        EventBus.instance.listen(IssueEvents.DataAccessChanged.class).subscribe(posted::add);
        open("2026-12-14", false);
        NewspaperView reader = reader().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(reader.renderView.isReady());

        // Unticking the box changes the stored choice from Wi-Fi only to any network, so one
        // change event is posted.
        CheckBox wifiOnly = (CheckBox) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        wifiOnly.setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> reader.renderView.isReady());

        assertFalse(settings.isWifiDataAccess());
        assertTrue(reader.issue.accessConfirmed);
        assertEquals(1, posted.size());
        // The same choice again is stored and posts nothing.
        new WifiAccessConfirmListener(wifiOnly, reader.issue, null).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, posted.size());
    }

    @Test
    public void aPageThatFailsToDownloadOffersARetryThatIsRefusedOffline() throws Exception {
        // The server is stopped right after the open, so the issue starts opening but its pages
        // fail to download and the reader shows the retry dialog.
        FeedServer gone = FeedServer.start();
        FeedServerRule.setServer(gone.baseUrl());
        open("2026-12-14", false);
        gone.stop();
        NewspaperView reader = reader().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] retried = {0};
        // The reader's retry is replaced with a counter, so only the listener's decision is
        // checked.
        reader.issue.retryAction = () -> retried[0]++;

        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        // Offline, the positive button does nothing: the counter stays at 0.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, retried[0]);
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        // A new listener is called directly, online this time, and retries once.
        new RetryConfirmListener(reader.issue).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, retried[0]);
    }

    @Test
    public void theReadersExitButtonClosesTheReaderAndTheApp() throws Exception {
        // Turns on the exit button, which the reader only offers in this SDK mode option.
        ServiceLocator.getInstance().getAppConfiguration().getSdkModeOptions().setShowExitButton(true);
        open("2026-12-14", false);
        NewspaperView reader = reader().get();

        reader.findViewById(R.id.exit_button).performClick();
        assertTrue(reader.isFinishing());
        // Robolectric does not hand results back on its own, so the reader's result code is given
        // to the host by hand, and the host then finishes as well.
        shadowOf(host).receiveResult(new Intent(host, NewspaperView.class), shadowOf(reader).getResultCode(), null);

        assertTrue(host.isFinishing());
    }

    @Test
    public void withTheDelayedOpenSwitchTheIssueOpensOnceTheWaitIsOverAndItsDialogCloses() throws Exception {
        // The flag is static, so it is reset in finally even when an assert fails.
        DebugFlags.openDelayed = true;
        try {
            IssueOpener opener = open("2026-12-14", false);
            // The open helper has already waited, so by now the reader must be asked for and the
            // opener's progress dialog closed.
            assertNotNull(shadowOf(host).peekNextStartedActivity());
            assertFalse(opener.progressDialog.isShowing());
        } finally {
            DebugFlags.openDelayed = false;
        }
    }

    @Test
    public void anAutoDownloadedIssueOpensAndDownloadsWholeInTheBackground() throws Exception {
        // The 13th, opened with autoDownload set, so the whole issue downloads in the background.
        IssueOpener opener = open("2026-12-13", true);
        IssueAccess issue = ServiceLocator.getInstance().getIssueRepository().findIssue(PAPER, opener.issueDate);

        // The issue stays silent while the background download runs; once it stops being silent it
        // must be complete.
        await(() -> !issue.isSilent());
        assertTrue(issue.isComplete());
    }

    @Test
    public void anIncompleteIssueLoadsBeforeTheListenerIsTold() throws Exception {
        IssueOpener opener = open("2026-12-14", false);
        IssueAccess issue = ServiceLocator.getInstance().getIssueRepository().findIssue(PAPER, opener.issueDate);
        List<Boolean> told = new ArrayList<>();
        IssueReader.IssueOptions options = new IssueReader.IssueOptions();
        options.issueName = PAPER;
        options.issueDate = new IssueDateInfo(opener.issueDate);

        // The progress dialog shows at once, and the listener is told only after the issue has
        // fully loaded.
        opener.loadIssue(host, told::add, true, true, options);
        assertTrue(opener.progressDialog.isShowing());
        await(() -> !told.isEmpty());

        // The listener is called exactly once, with false.
        assertEquals(Collections.singletonList(false), told);
        assertTrue(issue.isComplete());
        assertFalse(opener.progressDialog.isShowing());
    }

    @Test
    public void theIssuesRequestListsTheNewspapersIssuesAndHidesProductsFromASubscriber() {
        Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        IssuesRequester requester = new IssuesRequester(new DqDataSource(host, service), new IssueMapper());
        // purchaseState 0 in this purchase JSON makes the user count as a subscriber to the month.
        PurchaseInfo subscriber = new PurchaseInfo("{\"productId\":\"tessaly.month\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"t\",\"autoRenewing\":true}", "signature");

        // The server lists the paper's dates newest first.
        assertEquals("2026-12-14,2026-12-13", requester.requestIssues(PAPER, IssueDateInfo.parse("2026-12-14"),
                false, service, null, false).blockingGet().getIssueDoc().get("dates"));
        assertEquals(2, requester.requestIssues(PAPER, IssueDateInfo.parse("2026-12-14"),
                false, service, null, false).blockingGet().getProducts().size());
        // The month is sold only for issues after the 13th.
        assertEquals(1, requester.requestIssues(PAPER, IssueDateInfo.parse("2026-12-13"),
                false, service, null, false).blockingGet().getProducts().size());
        // For a subscriber the product list is null, not empty.
        assertNull(requester.requestIssues(PAPER, IssueDateInfo.parse("2026-12-14"),
                false, service, subscriber, false).blockingGet().getProducts());
    }

    @Test
    public void anIssueMissingOnItsDateShowsTheNewspapersIssuesWhichOpen() throws Exception {
        // There is no issue on the 16th, so the host replaces its content with the newspaper's
        // issues, and open returns as soon as the feed list is gone.
        open("2026-12-16", false);
        ViewGroup issues = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(3, issues.getChildCount());
        // The third child is the button of the issue of the 13th.
        Button older = (Button) issues.getChildAt(2);
        assertEquals("2026-12-13", older.getText().toString());
        older.performClick();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);

        // The issue of the 13th has two pages.
        assertEquals(2, reader().get().issue.pageCache.size());
    }
}
