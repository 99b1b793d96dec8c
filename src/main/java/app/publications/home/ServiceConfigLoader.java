/*
 * Loads the current service's terms URL and config URL into ServiceConfig. Each blocking request
 * runs in turn on the calling thread, and nothing changes when there is no current service.
 */
package app.publications.home;

import com.evsanor.pressreader.android.core.Service;

import app.network.ClientConfigService;
import app.news.mobile.client.locator.ServiceLocator;

import io.reactivex.functions.Action;

public final class ServiceConfigLoader implements Action {
    public final ServiceConfig owner;

    public ServiceConfigLoader(ServiceConfig serviceConfig) {
        this.owner = serviceConfig;
    }

    @Override
    public final void run() {
        Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        if (service != null) {
            this.owner.termsUrl = ClientConfigService.getTermsUrl(service).blockingGet();
            this.owner.configUrl = ClientConfigService.getConfigUrl(service).blockingGet();
        }
    }
}
