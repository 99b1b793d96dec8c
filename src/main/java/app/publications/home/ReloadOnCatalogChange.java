package app.publications.home;

import app.core.events.CatalogChangedEvent;

/**
 * Every catalog change reloads the home feed. The event's contents are not read.
 */
public final class ReloadOnCatalogChange<T> implements io.reactivex.functions.Consumer {
    public final HomeFeedPresenter owner;

    public ReloadOnCatalogChange(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(Object obj) {
        CatalogChangedEvent event = (CatalogChangedEvent) obj;
        this.owner.reload();
    }
}
