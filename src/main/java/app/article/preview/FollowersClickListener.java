/*
 * Lists the followers of the channel bound to the holder, but only when the row belongs to the
 * user's own channel. The list request gets the channel name, a followers title, the follower
 * source from the holder's list model and a callback that passes the picked name to
 * onProfileChanged.
 */
package app.article.preview;

import android.view.View;

import com.evsanor.hawgsillustrated.android.R;

import app.article.dialog.FollowRequest;
import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** The followers row of the user's own channel lists who follows it; a follower picked opens their channel. */
public final class FollowersClickListener implements View.OnClickListener {
    public final ChannelViewHolder viewHolder;
    public final boolean mine;
    public final ArticleListener listener;

    public FollowersClickListener(ChannelViewHolder viewHolder, boolean mine, ArticleListener listener) {
        this.viewHolder = viewHolder;
        this.mine = mine;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // When mine is false the tap does nothing.
        if (mine) {
            // The values are read from the holder at click time, so they reflect the channel bound
            // now.
            new FollowRequest(view.getContext(), viewHolder.channelItem.profile.channel.name, R.string.followers,
                    viewHolder.channelItem.listModel.source.followers, new FollowResultCallback(listener));
        }
    }
}
