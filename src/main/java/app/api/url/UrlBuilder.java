package app.api.url;

import android.net.Uri;

import com.evsanor.pressreader.android.core.Service;

/** Addresses of the service's endpoints. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The endpoint at path on the service's server, carrying the user's token when there is one. */
    public static String buildUrl(Service service, String token, String path) {
        Uri.Builder url = Uri.parse(service.getBaseUrl() + path).buildUpon();
        if (token != null) {
            url.appendQueryParameter("accessToken", token);
        }
        return url.build().toString();
    }
}
