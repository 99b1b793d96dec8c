/*
 * Reloads the home feed presenter whenever a RefreshEvent arrives; the event's contents are not
 * read.
 */
package app.publications.home;

import app.core.events.RefreshEvent;

import io.reactivex.functions.Consumer;

public final class ReloadOnRefreshEvent implements Consumer<RefreshEvent> {
    public final HomeFeedPresenter owner;

    public ReloadOnRefreshEvent(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(RefreshEvent event) {
        this.owner.reload();
    }
}
