package app.news.mobile.client.ui.article.model;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** A row of plain text, such as a note between the sections of a feed. */
public class SimpleTextModel implements ArticleModel {
    public final String id;
    public final int viewType;
    public final String text;

    public SimpleTextModel(String id, int viewType, String text) {
        this.id = id;
        this.viewType = viewType;
        this.text = text;
    }

    @Override
    public long getItemId() {
        return id.hashCode();
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public String key() {
        return id;
    }
}
