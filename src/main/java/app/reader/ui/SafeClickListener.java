package app.reader.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes taps coming quicker than MIN_INTERVAL after the last one for the
 * same tap, so a double tap opens one screen, not two.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    /** Milliseconds a tap must follow the last one by to count. */
    public static final long MIN_INTERVAL = 500;

    private long lastClick = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return;
        }
        lastClick = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
