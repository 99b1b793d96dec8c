/*
 * On any tracking event, fires the home feed presenter's refresh trigger through PreferenceUtils;
 * the event's contents are not read.
 */
package app.publications.home;

import app.core.events.TrackingEvent;
import common.util.PreferenceUtils;

import io.reactivex.functions.Consumer;

public final class RefreshOnTrackingEvent implements Consumer<TrackingEvent> {
    public final HomeFeedPresenter owner;

    public RefreshOnTrackingEvent(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void accept(TrackingEvent event) {
        PreferenceUtils.trigger(this.owner.refreshTrigger);
    }
}
