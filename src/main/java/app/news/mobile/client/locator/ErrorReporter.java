package app.news.mobile.client.locator;

import android.util.Log;

/** Reports errors the app handled and went on from: to the log. */
public class ErrorReporter {
    public void report(Throwable error) {
        Log.e("ErrorReporter", "Handled error", error);
    }
}
