package common.util;

import android.os.Bundle;

/** Small shared helpers for preferences and arguments. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /** A Bundle holding one flag. */
    public static Bundle bundleWithBoolean(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }
}
