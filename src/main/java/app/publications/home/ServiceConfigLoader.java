package app.publications.home;

import com.evsanor.pressreader.android.core.Service;

import app.network.ClientConfigService;
import common.util.PreferenceUtils;

import java.util.Objects;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores both the terms URL and the config URL on ServiceConfig. Nothing is set without a current
 * service.
 */
public final class ServiceConfigLoader implements Action {
    public final ServiceConfig owner;

    public ServiceConfigLoader(ServiceConfig serviceConfig) {
        this.owner = serviceConfig;
    }

    @Override
    public final void run() {
        Service service = PreferenceUtils.getCurrentService("ServiceLocator.getInstance()");
        if (service != null) {
            ServiceConfig serviceConfig = this.owner;
            // Both requests block the calling thread, one after the other.
            Object url = ClientConfigService.getTermsUrl(service).blockingGet();
            Intrinsics.checkNotNullExpressionValue(url, "ClientConfigService.getT…rl(service).blockingGet()");
            String str = (String) url;
            Objects.requireNonNull(serviceConfig);
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            serviceConfig.termsUrl = str;
            this.owner.configUrl = (String) ClientConfigService.getConfigUrl(service).blockingGet();
        }
    }
}
