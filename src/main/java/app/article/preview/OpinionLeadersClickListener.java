package app.article.preview;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonArray;
import com.evsanor.hawgsillustrated.android.R;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.feed.model.ChannelItemInfo;

/**
 * Opens the opinion leaders dialog for the owner's current channel info.
 */
public class OpinionLeadersClickListener implements View.OnClickListener {
    public final OpinionViewHolder owner;
    public final ArticleListener listener;
    public final JsonArray leaders;

    public OpinionLeadersClickListener(OpinionViewHolder owner, ArticleListener listener, JsonArray leadersArray) {
        this.owner = owner;
        this.listener = listener;
        leaders = leadersArray;
    }

    @Override
    public void onClick(View v) {
        OpinionViewHolder opinionViewHolder = this.owner;
        Context context = v.getContext();
        ArticleListener articleListener = this.listener;
        int leadersCount = this.leaders.size();
        ChannelItemInfo channelItemInfo = opinionViewHolder.data;
        // Passes the opinion's id along with the size of the leaders array, read at
        // click time, under the "leaders" key.
        opinionViewHolder.showUsersDialog(context, R.string.opinion_leaders, channelItemInfo.opinion.id, articleListener, null, leadersCount, "leaders");
    }
}
