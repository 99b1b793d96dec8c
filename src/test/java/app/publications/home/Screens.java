package app.publications.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.evsanor.pressreader.android.core.ServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.reader.HostContext;
import app.reader.mobile.core.promo.home.HomeViewController;

/** The app started on a server, and waiting for what its main thread shows. */
final class Screens {
    private Screens() {
    }

    static HostContext start(String serverUrl) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ServiceManager.SERVER_URL, serverUrl).commit();
        return Robolectric.buildActivity(HostContext.class).setup().get();
    }

    /** The app's home screen, over its feed, shown on top of the first one. */
    static HomeViewController showHome(HostContext host) {
        HomeViewController home = new HomeViewController();
        host.show(home);
        return home;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs what the main thread has to do now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
