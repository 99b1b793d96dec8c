package app.news.mobile.client.util.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Static facts about the device the app runs on. init fills them when the app starts, before
 * AppConfig reads them.
 */
public final class AppContext {
    /** Screen size class as Configuration reports it: 1 small, 2 normal, 3 large, 4 extra large. */
    public static int sizeClass = Configuration.SCREENLAYOUT_SIZE_NORMAL;
    /** Pixels per density-independent pixel. */
    public static float density = 1f;

    private AppContext() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        sizeClass = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** The screen's width and height in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isTablet() {
        return sizeClass >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Density-independent pixels in pixels, rounded. */
    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }
}
