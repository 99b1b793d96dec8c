package app.core.network;

import android.net.Uri;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonElement;

import app.data.extensions.DataExtensions;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** A request to the service's server: the path and its query parameters, sent as the signed-in user. */
public class ServiceRequest {
    private final Service service;
    private final String method;
    public final Uri.Builder uriBuilder;

    public ServiceRequest(Service service, String path) {
        this(service, "GET", path);
    }

    public ServiceRequest(Service service, String method, String path) {
        this.service = service;
        this.method = method;
        uriBuilder = Uri.parse(path).buildUpon();
    }

    /** The JSON the server answers, delivered on the main thread. */
    public Single<JsonElement> execute() {
        return DataExtensions.request(service, method, uriBuilder.build().toString()).observeOn(AndroidSchedulers.mainThread());
    }
}
