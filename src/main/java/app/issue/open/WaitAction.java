package app.issue.open;

import app.reader.debug.DebugFlags;
import io.reactivex.functions.Action;

/** Waits the debug delay before an issue opens; run off the main thread. */
public final class WaitAction implements Action {
    public static final WaitAction INSTANCE = new WaitAction();

    private WaitAction() {
    }

    @Override
    public void run() throws InterruptedException {
        Thread.sleep(DebugFlags.OPEN_DELAY_MS);
    }
}
