/*
 * Contract for publishing activity results, observing result intents and close events as
 * Observables, and reaching the top and main screen routers.
 */
package app.nav;

import android.content.Intent;

import app.routing.stack.ScreenRouter;
import io.reactivex.Observable;

public interface ActivityEvents {
    void publishActivityResult(int requestCode, int resultCode, Intent data);
    Observable<Intent> resultEvents();
    Observable<Object> closeEvents();
    ScreenRouter getTopRouter();
    ScreenRouter getMainRouter();
}
