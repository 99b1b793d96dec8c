package app.client.mobile.reader.feed.ui.events;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.core.social.ChannelData;

/** Posted on the app's event bus: a channel's follow state changed, or one of its collections was chosen. */
public class ChannelEvent {
    public static final int FOLLOW = 5;
    public static final int COLLECTION = 6;

    public final int type;
    /** The collection chosen; null for a follow change. */
    public final Collection collection;
    /** The channel that is followed or no longer; null for a collection chosen. */
    public final ChannelData channel;

    public ChannelEvent(int type, Collection collection, ChannelData channel) {
        this.type = type;
        this.collection = collection;
        this.channel = channel;
    }
}
