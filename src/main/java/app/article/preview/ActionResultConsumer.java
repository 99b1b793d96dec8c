/*
 * Handles a URL emitted by an RxJava stream for a channel presenter. It clears the progress
 * indicator, opens the URL through a router built from the presenter view's context, and reports
 * the presenter's campaign to analytics as shared content.
 */
package app.article.preview;

import app.analytics.AnalyticsTracker.ContentType;
import app.news.mobile.client.locator.ServiceLocator;
import app.nav.IssueNavigator;
import app.news.mobile.client.util.common.AppContext;
import io.reactivex.functions.Consumer;

public final class ActionResultConsumer implements Consumer<String> {
    public final ChannelPresenter presenter;

    public ActionResultConsumer(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(String url) {
        presenter.hideProgress();
        AppContext.openUrl(IssueNavigator.routerFor(presenter.view.getContext()), "", url);
        ServiceLocator.getInstance().analytics.trackSharedContent(ContentType.Campaign, presenter.model.campaignId);
    }
}
