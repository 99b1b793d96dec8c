package app.nav;

import android.content.Intent;

import j.c.a.i;

/**
 * Forwards activity results and exposes separate result and close events.
 */
public interface ActivityEvents {
    void onActivityResult2(int requestCode, int resultCode, Intent data);
    i resultEvents();
    i closeEvents();
}
