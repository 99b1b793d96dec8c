/*
 * Opens the feed of an opinion's tag: the JSON tag and the feed listener are captured per tag
 * view, and a tap passes the tag's text to onTagClick.
 */
package app.article.preview;

import android.view.View;

import com.google.gson.JsonElement;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/** A tap on an opinion's tag opens the tag's feed. */
public class OpinionTagClickListener implements View.OnClickListener {
    private final ArticleListener listener;
    private final JsonElement tag;

    public OpinionTagClickListener(OpinionViewHolder owner, ArticleListener listener, JsonElement tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // The tag is read as text only on tap, so a tag that cannot be read as a string fails
        // then, not when the card is bound.
        listener.onTagClick(tag.getAsString());
    }
}
