package app.news.mobile.client.locator;

import android.content.Context;

import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;

import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.config.AppConfig;

/** Feature switches that depend on where they are asked, on top of the app's configuration. */
public class FeatureConfig {
    private final AppConfig appConfiguration;

    public FeatureConfig(AppConfig appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    /** Search is off when the build turns it off, and inside a search flow itself. */
    public boolean isSearchDisabled(Context context, NativeSmartFlow flow) {
        return !appConfiguration.getFeatureFlags().isSmartSearchEnabled()
                || flow.mode == ArticleLayoutModes.ArticleListMode.Search;
    }
}
