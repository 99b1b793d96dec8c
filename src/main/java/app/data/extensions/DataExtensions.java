package app.data.extensions;

import android.net.Uri;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.analytics.api.headers.DeviceInfoHeaders;
import app.api.url.UrlBuilder;
import app.core.Resource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Requests to a service's server, and what loaders ask of a Resource. */
public final class DataExtensions {
    private DataExtensions() {
    }

    public static boolean isSuccess(Resource<?> resource) {
        return resource instanceof Resource.Success;
    }

    /** A new load may start: none is on its way. */
    public static boolean canLoad(Resource<?> resource) {
        return !(resource instanceof Resource.Loading);
    }

    /** The collections of a profile; with publicOnly, only those its owner shows to everyone. */
    public static Single<JsonElement> requestCollections(Service service, String profileId, boolean publicOnly) {
        return request(service, "profiles/" + Uri.encode(profileId) + "/collections?public=" + publicOnly);
    }

    /**
     * The JSON the server answers for a GET of path, fetched on a background thread. A failure
     * that comes after the subscriber went away is dropped.
     */
    public static Single<JsonElement> request(Service service, String path) {
        return request(service, "GET", path);
    }

    /** The same for a request of the method. */
    public static Single<JsonElement> request(Service service, String method, String path) {
        return Single.<JsonElement>create(emitter -> {
            try {
                emitter.onSuccess(fetch(service, method, path));
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Sends the request, as the service's user if any, and reads the JSON answer; an answer other than 200 OK fails. */
    public static JsonElement fetch(Service service, String method, String path) throws IOException {
        return fetch(service, method, path, null);
    }

    /** The same, with the body sent if there is one. */
    public static JsonElement fetch(Service service, String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(UrlBuilder.buildUrl(service, service.authToken, path)).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method);
        // The device, OS and app descriptions AppConfig made when the app started.
        if (DeviceInfoHeaders.getDevice() != null) {
            connection.setRequestProperty("device", DeviceInfoHeaders.getDevice().toString());
            connection.setRequestProperty("os", DeviceInfoHeaders.getOs().toString());
            connection.setRequestProperty("app", DeviceInfoHeaders.getApp().toString());
        }
        try {
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server answered " + connection.getResponseCode() + " for " + path);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } finally {
            connection.disconnect();
        }
    }
}
