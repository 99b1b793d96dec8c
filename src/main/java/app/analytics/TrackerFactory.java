package app.analytics;

import app.hotzone.HotzoneController;

import javax.inject.Provider;

/**
 * Provider that builds a new LoggingAnalyticsTracker on every get(), taking the current
 * HotzoneController from the injected provider.
 */
public final class TrackerFactory implements Provider<LoggingAnalyticsTracker> {
    public final Provider<HotzoneController> hotzoneProvider;

    public TrackerFactory(Provider<HotzoneController> hotzoneControllerProvider) {
        this.hotzoneProvider = hotzoneControllerProvider;
    }

    @Override // javax.inject.Provider
    public LoggingAnalyticsTracker get() {
        HotzoneController hotzoneController = hotzoneProvider.get();
        return new LoggingAnalyticsTracker(hotzoneController);
    }
}
