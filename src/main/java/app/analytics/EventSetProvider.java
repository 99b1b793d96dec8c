/*
 * Builds a new CompositeAnalyticsTracker on every get(), wrapping whatever tracker set the
 * injected provider returns at that moment.
 */
package app.analytics;

import java.util.Set;

import javax.inject.Provider;

public final class EventSetProvider implements Provider<CompositeAnalyticsTracker> {
    public final Provider<Set<AnalyticsTracker>> provider;

    public EventSetProvider(Provider<Set<AnalyticsTracker>> trackersProvider) {
        this.provider = trackersProvider;
    }

    @Override // javax.inject.Provider
    public CompositeAnalyticsTracker get() {
        Set<AnalyticsTracker> trackers = this.provider.get();
        return new CompositeAnalyticsTracker(trackers);
    }
}
