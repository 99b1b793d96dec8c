package app.publications.home;

import com.evsanor.pressreader.android.core.Service;

import app.network.ClientConfigService;
import app.news.mobile.client.locator.ServiceLocator;

import io.reactivex.functions.Action;

/**
 * Stores the current service's terms URL in the view model's termsUrl. Nothing changes when
 * there is no current service.
 */
public final class ClientConfigLoader implements Action {
    public final HomeScreenViewModel viewModel;

    public ClientConfigLoader(HomeScreenViewModel homeScreenViewModel) {
        this.viewModel = homeScreenViewModel;
    }

    @Override
    public final void run() {
        Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        if (service != null) {
            // This blocks the calling thread until the terms URL request returns.
            this.viewModel.termsUrl = ClientConfigService.getTermsUrl(service).blockingGet();
        }
    }
}
