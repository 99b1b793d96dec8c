/*
 * Reads the reader issue's current state each time call() runs, not when the object is built. The
 * issue must be non-null at that moment.
 */
package app.reader;

import com.evsanor.pressreader.android.NewspaperView;

import java.util.concurrent.Callable;

public final class CurrentStateCallable implements Callable {
    public final NewspaperView.ViewObserver viewObserver;

    public CurrentStateCallable(NewspaperView.ViewObserver viewObserver) {
        this.viewObserver = viewObserver;
    }

    @Override
    public final Object call() {
        return this.viewObserver.readerView.issue.getCurrentState();
    }
}
