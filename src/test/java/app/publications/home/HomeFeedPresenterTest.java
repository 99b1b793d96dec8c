/*
 * Checks how the home feed reacts to app events published on EventBus, with a host running against
 * the test server. showHome starts the host, shows home and waits until the list has items.
 * reloadsOn keeps the current adapter, posts an event and waits for a different adapter that has
 * items, so a reload is detected by the adapter being replaced. The tests also cover the catalog
 * refresh on a tracking event, the hub filter on favourite changes, the onboarding banner, and
 * retrying after a failed load.
 */
package app.publications.home;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import app.client.mobile.reader.bus.EventBus;
import app.core.events.CatalogChangedEvent;
import app.core.events.FavoriteChangedEvent;
import app.core.events.OnboardingCompletedEvent;
import app.core.events.RefreshEvent;
import app.core.events.RetryEvent;
import app.core.events.SaveEvent;
import app.core.events.SyncEvent;
import app.core.events.TrackingEvent;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import app.reader.mobile.core.promo.home.HomeViewController;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedPresenterTest {
    @Rule
    public final FeedServerRule server = new FeedServerRule();
    private HostContext host;
    private HomeViewController home;
    private View view;

    @Before
    public void showHome() throws Exception {
        host = server.startHost();
        home = Screens.showHome(host);
        view = host.findViewById(android.R.id.content);
        await(() -> list().getAdapter().getItemCount() > 0);
    }

    private RecyclerView list() {
        return host.findViewById(R.id.recycler_view);
    }

    /** Posts the event and waits until the feed shows its first page again. */
    private void reloadsOn(Object event) throws InterruptedException {
        // The adapter is compared by identity: a reload is expected to install a new one, and the
        // old one with items would not count.
        RecyclerView.Adapter<?> before = list().getAdapter();
        EventBus.instance.events.onNext(event);
        await(() -> list().getAdapter() != before && list().getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachEventOfTheAppReloadsTheFeed() throws Exception {
        // The loop waits for each event's reload before posting the next, so an event that does
        // not reload times out there.
        for (Object event : Arrays.asList(new RefreshEvent(), new RetryEvent(), new SaveEvent(), new SyncEvent(),
                new CatalogChangedEvent(), new FavoriteChangedEvent())) {
            reloadsOn(event);
        }
    }

    @Test
    public void aTrackingEventRefreshesTheCatalogThenReloads() throws Exception {
        // An extra cache entry under key 99 must be gone after the tracking event and key 0
        // present, so the cache is rebuilt rather than added to.
        home.presenter.sectionCache.entries.put(99, Collections.emptyList());
        reloadsOn(new TrackingEvent());
        assertFalse(home.presenter.sectionCache.entries.containsKey(99));
        assertTrue(home.presenter.sectionCache.entries.containsKey(0));
    }

    @Test
    public void aFavouriteChangeResetsAnActiveHubFilterOnly() throws Exception {
        // With no query set the filter publishes nothing; with a query, a favourite change must
        // publish the filter itself and clear the query to "".
        reloadsOn(new FavoriteChangedEvent());
        assertNull(home.presenter.hubFilter.changes.getValue());

        home.presenter.hubFilter.query.setValue("harbour");
        reloadsOn(new FavoriteChangedEvent());
        assertSame(home.presenter.hubFilter, home.presenter.hubFilter.changes.getValue());
        assertEquals("", home.presenter.hubFilter.query.getValue());
    }

    @Test
    public void theOnboardingBannerWaitsForItsFlagThenShowsOnEveryCompletion() throws Exception {
        View banner = view.findViewById(R.id.onboarding_banner);
        // Before its flag is set, a completion event leaves the banner hidden; idling first lets
        // any pending work run.
        EventBus.instance.events.onNext(new OnboardingCompletedEvent());
        Screens.idle();
        assertEquals(View.GONE, banner.getVisibility());

        // Interests chosen in the app's dialog complete the onboarding.
        NativeFlowPresenter listener = new NativeFlowPresenter(host);
        // Choosing interests and then finishing with one topic must show the banner and log its
        // analytics event.
        listener.onChooseInterests(false);
        listener.onFinished("transport");
        await(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.equals("PR_Banner PersonalizationCompleted Presented Publications")));

        banner.performClick();
        // The flag is written false with commit, which saves at once, and another completion event
        // must still bring the banner back.
        ServiceLocator.getInstance().getUserSettings().sharedPreferences.edit()
                .putBoolean(OnboardingCompletedEvent.BANNER_FLAG, false).commit();
        EventBus.instance.events.onNext(new OnboardingCompletedEvent());
        await(() -> banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadOffersARetryThatReloads() throws Exception {
        // The regular expression keeps the digits between the last colon and the trailing slash of
        // the base URL, so the server can restart on the same port and the app's address stays
        // valid.
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        server.stop();
        View error = view.findViewById(R.id.feed_error);
        // The reload after the stop fails, which must show the error view.
        home.presenter.reload();
        await(() -> error.getVisibility() == View.VISIBLE);

        server.start(port);
        // Tapping the error view retries; it must hide again and the list must fill.
        error.performClick();
        await(() -> error.getVisibility() == View.GONE && list().getAdapter().getItemCount() > 0);
    }
}
