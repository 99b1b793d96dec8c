package app.core.analytics;

import app.analytics.AnalyticsTracker;

/** The events the app's banners track. */
public enum AnalyticsEvent implements AnalyticsTracker.BannerCard {
    PersonalizationCompleted;

    @Override
    public String getValue() {
        return name();
    }
}
