package app.publications.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.reader.HostContext;
import app.reader.mobile.core.promo.home.HomeViewController;

/** The app's home screen, and what its main thread has to do run at once. */
final class Screens {
    private Screens() {
    }

    /** The app's home screen, over its feed, shown on top of the first one. */
    static HomeViewController showHome(HostContext host) {
        HomeViewController home = new HomeViewController();
        host.show(home);
        return home;
    }

    /** Runs what the main thread has to do now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
