/*
 * Reloads the home feed presenter whenever a SyncEvent arrives; the event's contents are not read.
 */
package app.publications.home;

import app.core.events.SyncEvent;

import io.reactivex.functions.Consumer;

public final class ReloadOnSyncEvent implements Consumer<SyncEvent> {
    public final HomeFeedPresenter owner;

    public ReloadOnSyncEvent(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(SyncEvent event) {
        this.owner.reload();
    }
}
