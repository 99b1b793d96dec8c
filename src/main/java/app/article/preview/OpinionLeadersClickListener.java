package app.article.preview;

import android.view.View;

import com.google.gson.JsonArray;
import com.evsanor.hawgsillustrated.android.R;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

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
        // Passes the opinion's id along with the size of the leaders array, read at
        // click time, under the "leaders" key.
        owner.showUsersDialog(v.getContext(), R.string.opinion_leaders, owner.data.opinion.id, listener, null, leaders.size(), "leaders");
    }
}
