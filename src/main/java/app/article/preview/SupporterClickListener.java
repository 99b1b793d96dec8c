package app.article.preview;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** A tap on one of an opinion's recent supporters opens the supporter's channel, as a leader's does. */
public class SupporterClickListener extends LeaderClickListener {
    public SupporterClickListener(OpinionViewHolder owner, ArticleListener listener, String profileName) {
        super(owner, listener, profileName);
    }
}
