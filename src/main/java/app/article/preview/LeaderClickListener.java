package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** A tap on one of an opinion's leaders opens the leader's channel. */
public class LeaderClickListener implements View.OnClickListener {
    private final ArticleListener listener;
    private final String profileName;

    public LeaderClickListener(OpinionViewHolder owner, ArticleListener listener, String profileName) {
        this.listener = listener;
        this.profileName = profileName;
    }

    @Override
    public void onClick(View v) {
        listener.onProfileChanged(profileName);
    }
}
