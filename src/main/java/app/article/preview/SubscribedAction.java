package app.article.preview;

import android.view.View;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import app.news.mobile.client.locator.ServiceLocator;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

/**
 * Runs when subscribing completes. It marks the model subscribed, requests the newspaper for the
 * gift text, switches the action to "open", and opens the newspaper.
 */
public final class SubscribedAction implements Action {
    public final ChannelPresenter presenter;

    public SubscribedAction(ChannelPresenter channelPresenter) {
        this.presenter = channelPresenter;
    }

    @Override
    public final void run() {
        ChannelPresenter channelPresenter = this.presenter;
        channelPresenter.model.subscribed = true;
        // The gift text arrives later and may land after the newspaper has opened. The
        // subscription belongs to the presenter.
        if (channelPresenter.model.newspaper != null) {
            channelPresenter.disposables.add(ServiceLocator.getInstance().getLibrary().getNewspaperSingle(channelPresenter.model.newspaper.newspaperId).observeOn(AndroidSchedulers.mainThread()).subscribe(new GiftTextConsumer(channelPresenter)));
        }
        channelPresenter.actionView.setVisibility(View.GONE);
        channelPresenter.actionLabel.setText(R.string.menu_issue_open);
        channelPresenter.hideProgress();
        ArticleListener listener = channelPresenter.listener;
        // With no listener or no newspaper, the UI is still updated but nothing is opened.
        if (listener != null) {
            NewspaperInfo newspaper = channelPresenter.model.newspaper;
            if (newspaper != null) {
                listener.openNewspaper(newspaper, true);
            }
        }
    }
}
