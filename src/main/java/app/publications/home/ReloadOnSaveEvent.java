/*
 * Reloads the home feed presenter whenever a SaveEvent arrives; the event's contents are not read.
 */
package app.publications.home;

import app.core.events.SaveEvent;

import io.reactivex.functions.Consumer;

public final class ReloadOnSaveEvent implements Consumer<SaveEvent> {
    public final HomeFeedPresenter owner;

    public ReloadOnSaveEvent(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(SaveEvent event) {
        this.owner.reload();
    }
}
