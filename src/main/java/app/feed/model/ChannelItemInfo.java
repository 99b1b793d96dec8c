package app.feed.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.client.core.shared.feed.ui.models.ArticleModel;
import app.reader.feed.ui.model.Comment;
import app.reader.opinion.OpinionEvent;

/** A feed row of one opinion: the opinion, its tags, its featured comment and the details its card shows. */
public class ChannelItemInfo implements ArticleModel {
    public final int viewType;
    public final OpinionEvent opinion;
    /** The opinion's tags, as strings. */
    public final JsonArray tags;
    /** Null when the opinion features none. */
    public final Comment featuredComment;
    /** The server's JSON of the opinion: its leaders, followers, related opinions and articles. */
    public final JsonObject details;

    public ChannelItemInfo(int viewType, JsonObject details, Comment featuredComment) {
        this.viewType = viewType;
        this.details = details;
        this.featuredComment = featuredComment;
        opinion = new OpinionEvent(details);
        tags = details.getAsJsonArray("Tags");
    }

    @Override
    public long getItemId() {
        return opinion.id;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public String key() {
        return "opinion-" + opinion.id;
    }
}
