package app.publications.home;

import app.core.events.SaveEvent;

/**
 * Every save event reloads the home feed. The event itself is not inspected.
 */
public final class ReloadOnSaveEvent<T> implements io.reactivex.functions.Consumer {
    public final HomeFeedPresenter owner;

    public ReloadOnSaveEvent(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(Object obj) {
        SaveEvent event = (SaveEvent) obj;
        this.owner.reload();
    }
}
