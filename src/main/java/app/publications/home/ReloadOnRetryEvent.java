package app.publications.home;

import app.core.events.RetryEvent;

import io.reactivex.functions.Consumer;

/**
 * Every retry event reloads the home feed. The event itself is not inspected.
 */
public final class ReloadOnRetryEvent<T> implements Consumer {
    public final HomeFeedPresenter owner;

    public ReloadOnRetryEvent(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(Object obj) {
        RetryEvent event = (RetryEvent) obj;
        this.owner.reload();
    }
}
