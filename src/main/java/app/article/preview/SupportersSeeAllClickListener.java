/*
 * Opens the owner holder's users dialog for an opinion's supporters on a tap. It passes the
 * owner's showUsersDialog the supporters title, the opinion's id, the listener, the count given at
 * construction and the list name "followers".
 */
package app.article.preview;

import android.view.View;

import com.evsanor.hawgsillustrated.android.R;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** "See all" of an opinion's supporters opens the dialog that pages through them. */
public class SupportersSeeAllClickListener implements View.OnClickListener {
    private final OpinionViewHolder owner;
    private final ArticleListener listener;
    private final int followerCount;

    public SupportersSeeAllClickListener(OpinionViewHolder owner, ArticleListener listener, int followerCount) {
        this.owner = owner;
        this.listener = listener;
        this.followerCount = followerCount;
    }

    @Override
    public void onClick(View v) {
        // The opinion id is read from owner.data at tap time, so a holder rebound to another
        // opinion opens that opinion's supporters.
        owner.showUsersDialog(v.getContext(), R.string.opinion_supporters, owner.data.opinion.id, listener, null,
                followerCount, "followers");
    }
}
