/*
 * Reloads the home feed presenter whenever a CatalogChangedEvent arrives; the event's contents are
 * not read.
 */
package app.publications.home;

import app.core.events.CatalogChangedEvent;

import io.reactivex.functions.Consumer;

public final class ReloadOnCatalogChange implements Consumer<CatalogChangedEvent> {
    public final HomeFeedPresenter owner;

    public ReloadOnCatalogChange(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(CatalogChangedEvent event) {
        this.owner.reload();
    }
}
