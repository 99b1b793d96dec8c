/*
 * Sponsor tap events, each taking the tapped list position and title.
 */
package app.analytics;

import android.app.Activity;

public interface SponsorTracker {
    void trackSponsorCarouselTap(Activity activity, int position, String title);

    void trackSponsorWelcomeTap(Activity activity, int position, String title);
}
