/*
 * Toggles following of the channel bound to the holder. It reads the channel and its follower
 * count from the holder's profile and asks ChannelRepository for the opposite of the current
 * follow flag. On the main thread it writes the server's answer back into those same objects, then
 * posts a FOLLOW ChannelEvent on the bus.
 */
package app.article.preview;

import android.view.View;

import app.client.mobile.reader.bus.EventBus;
import app.client.mobile.reader.feed.ui.events.ChannelEvent;
import app.client.mobile.reader.feed.ui.model.ChannelItem;
import app.client.mobile.reader.feed.ui.repository.ChannelRepository;
import app.core.social.ChannelData;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Follows the card's channel, or stops following it, on the server; the new state goes on the bus. */
public final class FollowButtonClickListener implements View.OnClickListener {
    public final ChannelViewHolder viewHolder;

    public FollowButtonClickListener(ChannelViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Both objects are read at click time, so the request targets whatever channel the holder
        // shows now, and the answer changes them in place.
        ChannelData channel = viewHolder.channelItem.profile.channel;
        ChannelItem.Count followers = viewHolder.channelItem.profile.follows.followers;
        // Passing the negated flag means a followed channel is unfollowed and an unfollowed one is
        // followed.
        ChannelRepository.follow(channel.name, !channel.isFollowed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // The server's values overwrite the local ones; on error the trace is only
                    // printed and the flag and count stay as they were.
                    channel.isFollowed = state.get("followed").getAsBoolean();
                    followers.total = state.get("followers").getAsInt();
                    EventBus.instance.events.onNext(new ChannelEvent(ChannelEvent.FOLLOW, null, channel));
                }, Throwable::printStackTrace);
    }
}
