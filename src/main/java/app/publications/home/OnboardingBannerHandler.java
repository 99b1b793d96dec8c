/*
 * When onboarding completes, shows the home feed presenter's onboarding banner and logs a
 * PersonalizationCompleted presented event for the Publications screen.
 */
package app.publications.home;

import app.core.analytics.AnalyticsAction;
import app.core.analytics.AnalyticsEvent;
import app.core.analytics.AnalyticsScreen;
import app.core.events.OnboardingCompletedEvent;
import app.news.mobile.client.locator.ServiceLocator;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingBannerHandler implements Consumer<OnboardingCompletedEvent> {
    public final HomeFeedPresenter owner;

    public OnboardingBannerHandler(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(OnboardingCompletedEvent event) {
        // Once the banner has been shown, later events show it again without checking the
        // preference; before that, the stored flag must be true.
        if (!this.owner.onboardingBannerShown) {
            ServiceLocator locator = ServiceLocator.getInstance();
            Intrinsics.checkNotNullExpressionValue(locator, "ServiceLocator.getInstance()");
            // The key is the two string parts joined together, and a missing key reads as false,
            // so the banner stays hidden.
            if (!locator.getUserSettings().sharedPreferences.getBoolean("need_show_onboarding_finished_banner" + "DESTINATION_SCREEN_LOCAL_STORE", false)) {
                return;
            }
        }
        // Marked as shown first, so later events skip the preference check.
        this.owner.onboardingBannerShown = true;
        this.owner.showOnboardingBanner.setValue(Boolean.TRUE);
        this.owner.analytics.trackEvent(AnalyticsEvent.PersonalizationCompleted, AnalyticsAction.Presented, AnalyticsScreen.Publications);
    }
}
