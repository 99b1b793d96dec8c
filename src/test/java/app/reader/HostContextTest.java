/*
 * Checks the launcher activity on its own, with no feed server: its title on start, and how it
 * hands activity results and its own closing to the two reactive streams it exposes.
 */
package app.reader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class HostContextTest {
    @Test
    public void startsOnTheHomeScreen() {
        HostContext host = Robolectric.buildActivity(HostContext.class).setup().get();

        assertEquals("Home", host.getTitle().toString());
        assertEquals("Home", host.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void forwardsResultsAndItsClosing() {
        ActivityController<HostContext> controller = Robolectric.buildActivity(HostContext.class).setup();
        HostContext host = controller.get();
        // Both observers subscribe before the result is published and the activity destroyed, so
        // they are in place when the events come.
        TestObserver<Intent> results = host.resultEvents().test();
        TestObserver<Object> closes = host.closeEvents().test();

        // 7 is the request code and -1 is the value of Activity.RESULT_OK; the asserts below find
        // both as extras added to the forwarded intent, beside the caller's own id extra.
        host.publishActivityResult(7, -1, new Intent().putExtra("id", "a1"));
        host.finish();
        // Only after finish and destroy is exactly one close event expected.
        controller.destroy();

        Intent result = results.values().get(0);
        assertEquals("a1", result.getStringExtra("id"));
        assertEquals(7, result.getIntExtra(HostContext.EXTRA_REQUEST_CODE, 0));
        assertEquals(-1, result.getIntExtra(HostContext.EXTRA_RESULT_CODE, 0));
        closes.assertValueCount(1);
    }
}
