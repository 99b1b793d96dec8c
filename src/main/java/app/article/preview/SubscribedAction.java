/*
 * Runs when a subscribe action completes. It marks the model subscribed, starts a newspaper lookup
 * that fills the gift text, hides the action view, relabels the action to open the issue, hides
 * progress, and asks the listener to open the newspaper.
 */
package app.article.preview;

import android.view.View;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import app.news.mobile.client.locator.ServiceLocator;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

public final class SubscribedAction implements Action {
    public final ChannelPresenter presenter;

    public SubscribedAction(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.model.subscribed = true;
        if (presenter.model.newspaper != null) {
            // The lookup joins the presenter's disposables, so it ends when they are disposed. Its
            // result arrives on the main thread, where GiftTextConsumer updates the view.
            presenter.disposables.add(ServiceLocator.getInstance().getLibrary().getNewspaperSingle(presenter.model.newspaper.newspaperId).observeOn(AndroidSchedulers.mainThread()).subscribe(new GiftTextConsumer(presenter)));
        }
        presenter.actionView.setVisibility(View.GONE);
        presenter.actionLabel.setText(R.string.menu_issue_open);
        presenter.hideProgress();
        ArticleListener listener = presenter.listener;
        // Either a missing listener or a missing newspaper skips opening, but the state changes
        // above still apply.
        if (listener != null) {
            NewspaperInfo newspaper = presenter.model.newspaper;
            if (newspaper != null) {
                listener.openNewspaper(newspaper, true);
            }
        }
    }
}
