package app.logging;

import android.util.Log;

/** Where the app's analytics trackers write: the device log, through logger. */
public final class AnalyticsHub {
    public static final Logger logger = new Logger();

    /** Writes debug lines to android.util.Log; a message with arguments is a format string. */
    public static final class Logger {
        public void log(String tag, String message, Object... args) {
            Log.d(tag, args.length == 0 ? message : String.format(message, args));
        }
    }
}
