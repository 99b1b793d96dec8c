package app.reader.mobile.common.reading.nativeflow.blocks;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** The header of a section of search results. */
public class SearchHeaderModel implements ArticleModel {
    public static final int VIEW_TYPE = 18;

    public final Type type;

    public SearchHeaderModel(Type type) {
        this.type = type;
    }

    @Override
    public long getItemId() {
        return type.ordinal();
    }

    @Override
    public int viewType() {
        return VIEW_TYPE;
    }

    @Override
    public String key() {
        return type.name();
    }

    /** The sections, each with its title. */
    public enum Type {
        SEARCH_STORIES, SEARCH_INTERESTS, SEARCH_PUBLICATIONS
    }
}
