package app.network;

import com.evsanor.pressreader.android.core.Service;

import app.data.extensions.DataExtensions;
import io.reactivex.Single;

/** The addresses the service's client configuration names. */
public final class ClientConfigService {
    private ClientConfigService() {
    }

    /** The address of the service's terms of use. */
    public static Single<String> getTermsUrl(Service service) {
        return clientConfig(service, "termsUrl");
    }

    /** The address of the service's client settings. */
    public static Single<String> getConfigUrl(Service service) {
        return clientConfig(service, "configUrl");
    }

    private static Single<String> clientConfig(Service service, String name) {
        return DataExtensions.request(service, "client-config").map(json -> json.getAsJsonObject().get(name).getAsString());
    }
}
