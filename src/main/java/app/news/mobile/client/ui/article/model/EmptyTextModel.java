package app.news.mobile.client.ui.article.model;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** A row without content of its own: blank text, a blank space, a placeholder, "show more". */
public class EmptyTextModel implements ArticleModel {
    public final String id;
    public final int viewType;

    public EmptyTextModel(String id, int viewType) {
        this.id = id;
        this.viewType = viewType;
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
