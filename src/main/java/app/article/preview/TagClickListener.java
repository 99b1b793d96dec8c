package app.article.preview;

import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** A tap on one of a card's tags: opens the articles of that tag. */
public final class TagClickListener implements TagsPanel.OnTagClickListener {
    private final ArticleListener listener;

    public TagClickListener(ArticleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTagClick(String tag) {
        listener.onTagClick(tag);
    }
}
