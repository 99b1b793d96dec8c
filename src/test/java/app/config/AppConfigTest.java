/*
 * Checks that AppConfig takes its settings from resources, and how some settings switch others
 * off. context() wraps the application so that getString and getBoolean first look in this test's
 * maps and fall back to the real resources. Each test fills the maps before constructing
 * AppConfig, since the config reads them while it is built. The tests cover the default build,
 * offline mode, simplified SDK mode, a bad auth type, and how the newsfeed source is chosen.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.evsanor.hawgsillustrated.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.analytics.api.headers.DeviceInfoHeaders;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    /**
     * Keys are resource ids; an id without an entry is read from the real resources.
     */
    private final Map<Integer, String> strings = new HashMap<>();
    private final Map<Integer, Boolean> bools = new HashMap<>();

    /** The app's context, with the values a test sets standing in for their resources. */
    private Context context() {
        Context base = RuntimeEnvironment.getApplication();
        Resources real = base.getResources();
        // The Resources is built from the real assets, metrics and configuration, and only two
        // getters are overridden, so every other kind of resource still gives its real value.
        Resources resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                return strings.containsKey(id) ? strings.get(id) : super.getString(id);
            }

            @Override
            public boolean getBoolean(int id) {
                return bools.containsKey(id) ? bools.get(id) : super.getBoolean(id);
            }
        };
        // The wrapper hands out the overriding Resources and passes every other call to the
        // application.
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void readsTheBuildSettingsFromResources() {
        // The value has a space and an upper-case letter, yet the list must read a1, b2, so the
        // entries are expected split on commas, trimmed and lower-cased.
        strings.put(R.string.screenshot_disabled_cid, " A1, b2");
        AppConfig config = new AppConfig(context());

        assertEquals("Hawgs Illustrated", config.getAppName());
        assertTrue(config.getFeatureFlags().isBookmarksEnabled());
        assertFalse(config.getFeatureFlags().isHideSharing());
        assertEquals(Arrays.asList("a1", "b2"), config.getFeatureFlags().getScreenshotDisabledCids());
        assertEquals(AppConfig.AuthType.JWT, config.getSdkModeOptions().getAuthType());
        // The update interval is one day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        assertEquals(24 * 60 * 60 * 1000, config.getCatalogSettings().getUpdateInterval());
        assertEquals(AppConfig.NewsfeedSource.HomeFeed, config.getOemBuildParams().getNewsFeedApi());
        // The device headers are read through static calls, not from config.
        assertEquals("native", DeviceInfoHeaders.getApp().get("name").getAsString());
        assertEquals("Android", DeviceInfoHeaders.getOs().get("name").getAsString());
    }

    @Test
    public void offlineModeTurnsTheOnlineFeaturesOff() {
        // In offline mode smart search, newsfeed, bookmarks and help are expected off, while
        // comments stay on.
        bools.put(R.bool.offline_mode, true);
        AppConfig config = new AppConfig(context());

        assertFalse(config.getFeatureFlags().isSmartSearchEnabled());
        assertFalse(config.getFeatureFlags().isNewsfeedEnabled());
        assertFalse(config.getFeatureFlags().isBookmarksEnabled());
        assertFalse(config.getNavigationOptions().isHelpEnabled());
        // skipLibraryHubPage is forced on once bookmarks are off.
        assertTrue(config.getOemBuildParams().getSkipLibraryHubPage());
        assertTrue(config.getFeatureFlags().isCommentsEnabled());
    }

    @Test
    public void simplifiedSdkModeHidesSharingAndComments() {
        bools.put(R.bool.sdk_simplified, true);
        AppConfig config = new AppConfig(context());

        assertTrue(config.getFeatureFlags().isHideSharing());
        assertFalse(config.getFeatureFlags().isCommentsEnabled());
        assertFalse(config.getFeatureFlags().isFavouriteEnabled());
    }

    @Test
    public void aBadAuthTypeFailsConstruction() {
        // The setting is read as a number: text that is not a number fails with
        // NumberFormatException, and the number 7 is expected to make construction fail with
        // NullPointerException.
        strings.put(R.string.sdk_auth_type, "jwt");
        assertThrows(NumberFormatException.class, () -> new AppConfig(context()));
        strings.put(R.string.sdk_auth_type, "7");
        assertThrows(NullPointerException.class, () -> new AppConfig(context()));
    }

    @Test
    public void anUnmatchedNewsfeedSourceIsResolvedFromTheCollectionOrChannel() {
        // The map entries pile up within this test, so each step adds to the one before: code 9
        // alone gives None, adding a channel gives Channel, and adding a collection as well gives
        // Bookmarks, so the collection wins over the channel.
        strings.put(R.string.newsfeed_api, "9");
        assertEquals(AppConfig.NewsfeedSource.None, new AppConfig(context()).getOemBuildParams().getNewsFeedApi());
        strings.put(R.string.publisher_channel_id, "channel");
        assertEquals(AppConfig.NewsfeedSource.Channel, new AppConfig(context()).getOemBuildParams().getNewsFeedApi());
        strings.put(R.string.home_collection_id, "collection");
        assertEquals(AppConfig.NewsfeedSource.Bookmarks, new AppConfig(context()).getOemBuildParams().getNewsFeedApi());
        // Text that is no number reads as 0, None, which is kept as it is.
        strings.put(R.string.newsfeed_api, "rss");
        // The channel and collection are still set here, yet the source stays None, unlike the
        // code 9 above.
        assertEquals(AppConfig.NewsfeedSource.None, new AppConfig(context()).getOemBuildParams().getNewsFeedApi());
    }
}
