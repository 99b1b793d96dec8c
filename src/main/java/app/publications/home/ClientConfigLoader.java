package app.publications.home;

import com.evsanor.pressreader.android.core.Service;

import app.network.ClientConfigService;
import common.util.PreferenceUtils;

import java.util.Objects;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the current service's terms URL in the view model's configValue. Nothing changes when
 * there is no current service.
 */
public final class ClientConfigLoader implements Action {
    public final HomeScreenViewModel viewModel;

    public ClientConfigLoader(HomeScreenViewModel homeScreenViewModel) {
        this.viewModel = homeScreenViewModel;
    }

    @Override
    public final void run() {
        Service service = PreferenceUtils.getCurrentService("ServiceLocator.getInstance()");
        if (service != null) {
            HomeScreenViewModel homeScreenViewModel = this.viewModel;
            // This blocks the calling thread until the terms URL request returns.
            Object url = ClientConfigService.getTermsUrl(service).blockingGet();
            Intrinsics.checkNotNullExpressionValue(url, "ClientConfigService.getT…rl(service).blockingGet()");
            String str = (String) url;
            Objects.requireNonNull(homeScreenViewModel);
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            homeScreenViewModel.configValue = str;
        }
    }
}
