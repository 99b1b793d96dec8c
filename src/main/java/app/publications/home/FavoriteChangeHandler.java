/*
 * Reacts to a favorite change by reloading the home feed presenter and, when a hub filter is
 * active, re-emitting that filter and clearing its query.
 */
package app.publications.home;

import app.core.events.FavoriteChangedEvent;
import app.publications.catalog.hub.HubFilter;

import io.reactivex.functions.Consumer;

public final class FavoriteChangeHandler implements Consumer<FavoriteChangedEvent> {
    public final HomeFeedPresenter owner;

    public FavoriteChangeHandler(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(FavoriteChangedEvent event) {
        this.owner.reload();
        if (this.owner.isHubFilterActive()) {
            HubFilter hubFilter = this.owner.hubFilter;
            // Setting the filter as its own value notifies observers of changes even though the
            // object is the same.
            hubFilter.changes.setValue(hubFilter);
            hubFilter.query.setValue("");
        }
    }
}
