package app.publications.home;

import app.core.events.RetryEvent;

/**
 * Every retry event reloads the home feed. The event itself is not inspected.
 */
public final class ReloadOnRetryEvent<T> implements io.reactivex.functions.Consumer {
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
