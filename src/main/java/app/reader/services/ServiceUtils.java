package app.reader.services;

import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;

/** Questions about a news service. */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    /** Whether a user is signed in to the service. */
    public static boolean isAuthorized(Service service) {
        return service != null && !TextUtils.isEmpty(service.userName);
    }
}
