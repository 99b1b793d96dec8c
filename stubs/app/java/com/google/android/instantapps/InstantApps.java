package com.google.android.instantapps;

import android.content.Context;

/**
 * Stand-in for Google's Instant Apps library (com.google.android.instantapps), which no registry
 * here serves. It holds the one member the app calls and answers it from the platform.
 */
public final class InstantApps {
    private InstantApps() {
    }

    /** Whether this app runs as an instant app, as the package manager reports it. */
    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
