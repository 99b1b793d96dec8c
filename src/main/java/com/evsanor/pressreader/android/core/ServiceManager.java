package com.evsanor.pressreader.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evsanor.hawgsillustrated.android.R;

/**
 * Knows the service the app currently reads from. Its server address is the "server_url"
 * preference when one is set, else the server_url resource.
 * <p>
 * Sign-in is not rebuilt here. Its stand-in: the signed-in user is the one the "user_name",
 * "user_id", "display_name" and "auth_token" preferences name (nobody when user_name is unset); nothing in
 * the app writes them, the start command and the tests do.
 */
public class ServiceManager {
    public static final String SERVER_URL = "server_url";
    public static final String USER_NAME = "user_name";
    public static final String USER_ID = "user_id";
    public static final String DISPLAY_NAME = "display_name";
    public static final String AUTH_TOKEN = "auth_token";

    private final Context context;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public Service getCurrentService() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String url = preferences.getString(SERVER_URL, context.getString(R.string.server_url));
        Service service = new Service(context.getString(R.string.app_name), url);
        service.userName = preferences.getString(USER_NAME, null);
        service.userId = preferences.getLong(USER_ID, 0);
        service.displayName = preferences.getString(DISPLAY_NAME, null);
        service.authToken = preferences.getString(AUTH_TOKEN, null);
        return service;
    }

    /** The service of that name, the current one; null for another name. */
    public Service getService(String name) {
        Service service = getCurrentService();
        return service.getName().equals(name) ? service : null;
    }
}
