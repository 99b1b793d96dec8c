package app.publications.home;

import app.core.events.RefreshEvent;

import io.reactivex.functions.Consumer;

/**
 * Every refresh event reloads the home feed. The event itself is not inspected.
 */
public final class ReloadOnRefreshEvent<T> implements Consumer {
    public final HomeFeedPresenter owner;

    public ReloadOnRefreshEvent(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RefreshEvent event = (RefreshEvent) obj;
        this.owner.reload();
    }
}
