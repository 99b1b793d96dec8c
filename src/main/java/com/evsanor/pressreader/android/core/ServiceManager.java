package com.evsanor.pressreader.android.core;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evsanor.hawgsillustrated.android.R;

/**
 * Knows the service the app currently reads from. Its server address is the "server_url"
 * preference when one is set, else the server_url resource.
 */
public class ServiceManager {
    public static final String SERVER_URL = "server_url";

    private final Context context;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public Service getCurrentService() {
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL, context.getString(R.string.server_url));
        return new Service(context.getString(R.string.app_name), url);
    }
}
