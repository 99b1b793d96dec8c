/*
 * Click handler for a channel item. When it is built with following true, a click opens a follow
 * request for the holder's channel, passing the view context, the channel name, a string resource,
 * the channels data source and a callback that wraps the listener. When following is false, clicks
 * do nothing.
 */
package app.article.preview;

import android.content.Context;
import android.view.View;

import com.evsanor.hawgsillustrated.android.R;

import app.article.data.DataSource;
import app.article.dialog.FollowRequest;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.core.social.ChannelData;

public final class FollowClickListener implements View.OnClickListener {

    public final ChannelViewHolder viewHolder;
    public final boolean following;
    public final ArticleListener listener;

    @Override
    public final void onClick(View view) {
        if (following) {
            // The context, name and data source are read from the holder at click time, so they
            // match whichever item is bound then.
            Context context = viewHolder.itemView.getContext();
            String name = viewHolder.channelItem.profile.channel.name;
            DataSource<ChannelData> channels = viewHolder.channelItem.listModel.source.channels;
            new FollowRequest(context, name, R.string.following, channels, new FollowResultCallback(listener));
        }
    }

    public FollowClickListener(ChannelViewHolder viewHolder, boolean following, ArticleListener listener) {
        this.viewHolder = viewHolder;
        this.following = following;
        this.listener = listener;
    }
}
