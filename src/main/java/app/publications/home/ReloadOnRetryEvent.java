/*
 * Reloads the home feed presenter whenever a RetryEvent arrives; the event's contents are not
 * read.
 */
package app.publications.home;

import app.core.events.RetryEvent;

import io.reactivex.functions.Consumer;

public final class ReloadOnRetryEvent implements Consumer<RetryEvent> {
    public final HomeFeedPresenter owner;

    public ReloadOnRetryEvent(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(RetryEvent event) {
        this.owner.reload();
    }
}
