/*
 * Robolectric tests of the CompositeAnalyticsTracker that EventSetProvider builds from a set of
 * trackers. Outcomes are judged by the messages logged under the Analytics tag, read back through
 * ShadowLog, and by the call names a dynamic-proxy recorder collects. Together they check which
 * screens a real app run against the stub server logs, which trackers receive search and sponsor
 * events, and that an exception from one tracker escapes before later ones run.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import app.hotzone.HotzoneController;
import app.reader.FeedServerRule;
import app.reader.HostContext;

@RunWith(RobolectricTestRunner.class)
public class CompositeAnalyticsTrackerTest {
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();

    /**
     * Messages logged under the Analytics tag, in the order they were logged.
     */
    private static List<String> logged() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** A tracker of AnalyticsTracker alone that records the names of the calls it gets. */
    private static AnalyticsTracker recorder(List<String> calls, RuntimeException failure) {
        return (AnalyticsTracker) Proxy.newProxyInstance(AnalyticsTracker.class.getClassLoader(),
                new Class<?>[]{AnalyticsTracker.class}, (proxy, method, args) -> {
                    // Object methods such as hashCode and equals go to the calls list, so the
                    // proxy can be an element of the LinkedHashSet that composite builds.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(calls, args);
                    }
                    // The name is recorded before any failure is thrown, so a throwing recorder
                    // still shows that it was reached.
                    calls.add(method.getName());
                    if (failure != null) {
                        throw failure;
                    }
                    return null;
                });
    }

    private static CompositeAnalyticsTracker composite(AnalyticsTracker... trackers) {
        // The LinkedHashSet holds the trackers in argument order; the throwing test depends on the
        // recorder coming first.
        return new EventSetProvider(() -> new LinkedHashSet<>(Arrays.asList(trackers))).get();
    }

    @Test
    public void theScreensOpenedInTheAppAreLoggedThroughTheAppsComposite() throws Exception {
        HostContext host = server.startHost();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        View article = FeedServerRule.firstRow(list, row -> row.itemView.findViewById(R.id.article1) != null)
                .itemView.findViewById(R.id.article1);
        String title = ((TextView) article.findViewById(R.id.article_title)).getText().toString();

        article.performClick();
        host.onBackPressed();
        new NativeFlowPresenter(host).onTagClick("Weather");

        // Three screens with nothing between the article and the feed flow, so the back press logs
        // no screen of its own; the article entry carries the title read before the click.
        assertEquals(Arrays.asList("screen_home_latest_news", "screen_PR_Article_Text " + title, "screen_PR_Feed_Flow"), logged());
    }

    @Test
    public void searchAndSponsorEventsReachOnlyTheTrackersOfThoseKinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        HotzoneController hotzone = new HotzoneController();
        hotzone.currentHotspot = new HotzoneController.Hotspot("", "travel");
        List<String> calls = new ArrayList<>();
        CompositeAnalyticsTracker analytics = composite(
                new TrackerFactory(() -> hotzone).get(), recorder(calls, null));

        analytics.trackSearchResults();
        analytics.trackSponsorCarouselTap(activity, 2, "Daily Planet");
        analytics.trackSearchActivated(activity, "rain");

        // The recorder, an AnalyticsTracker only, received just the search-activated call, while
        // the logging tracker logged all three events, the sponsor one with the position 2, the
        // name and the hotspot's industry.
        assertEquals(Arrays.asList("trackSearchActivated"), calls);
        assertEquals(Arrays.asList("PR_Search_Results",
                "PR_SponsorPDF_tap_Carousel for Daily Planet, listPosition=2, hotspotId=0, industry=travel ",
                "PR_Search_Activated rain"), logged());
    }

    @Test
    public void aTrackerThatThrowsStopsTheOnesAfterIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CompositeAnalyticsTracker analytics = composite(recorder(new ArrayList<>(), new IllegalStateException()),
                new TrackerFactory(HotzoneController::new).get());

        assertThrows(IllegalStateException.class, () -> analytics.trackSplashScreen(activity));
        // Nothing was logged, so the logging tracker placed after the throwing recorder was never
        // called.
        assertTrue(logged().isEmpty());
    }
}
