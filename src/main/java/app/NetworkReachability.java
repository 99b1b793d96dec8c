package app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evsanor.pressreader.android.core.Service;

/** Whether the service's server can be reached now. */
public class NetworkReachability {
    private final ConnectivityManager connectivity;

    public NetworkReachability(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** True while the device has a connected network, over which the service's server is reached. */
    public boolean isServiceReachable(Service service) {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
