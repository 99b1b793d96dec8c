/*
 * Finishes the host context whenever any value is emitted to it, ignoring the value, and skips the
 * call when the host is already finishing.
 */
package app.reader;

import io.reactivex.functions.Consumer;

public final class ActivityFinisher implements Consumer {
    public final HostContext hostContext;

    public ActivityFinisher(HostContext hostContext) {
        this.hostContext = hostContext;
    }

    @Override
    public final void accept(Object obj) {
        if (!hostContext.isFinishing()) {
            hostContext.finish();
        }
    }
}
