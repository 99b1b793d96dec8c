package app.core.analytics;

import app.analytics.AnalyticsTracker;

/** The screen a banner was on. */
public enum AnalyticsScreen implements AnalyticsTracker.BannerContext {
    Publications;

    @Override
    public String getValue() {
        return name();
    }
}
