package app.core.analytics;

import app.analytics.AnalyticsTracker;

/** What happened to a banner. */
public enum AnalyticsAction implements AnalyticsTracker.BannerAction {
    Presented;

    @Override
    public String getValue() {
        return name();
    }
}
