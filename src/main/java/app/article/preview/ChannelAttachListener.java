/*
 * Ties a channel card's follow-state updates to its time on screen: attaching subscribes to follow
 * events on the app's bus, and detaching disposes of that subscription.
 */
package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.mobile.reader.bus.EventBus;
import app.client.mobile.reader.feed.ui.events.ChannelEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/** While the card is on screen, a change of its channel's follow state posted on the bus shows on it. */
public final class ChannelAttachListener implements View.OnAttachStateChangeListener {
    public final ChannelViewHolder viewHolder;
    public final ArticleListener listener;
    private Disposable events;

    public ChannelAttachListener(ChannelViewHolder viewHolder, ArticleListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // The filter reads viewHolder.channelItem at each event, so a holder rebound to another
        // channel follows it without subscribing again; matching events are moved to the main
        // thread before updateFollowState runs.
        events = EventBus.instance.listen(ChannelEvent.class)
                .filter(event -> event.type == ChannelEvent.FOLLOW && event.channel == viewHolder.channelItem.profile.channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> viewHolder.updateFollowState(listener));
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Ends the subscription so a card off screen gets no updates; the next attach makes a new
        // one.
        events.dispose();
    }
}
