package app.article.models;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** A section of a feed, shown as its header row; the kind decides the header's look. */
public class SectionModel implements ArticleModel {
    public static final int VIEW_TYPE = 1;

    public final String sectionId;
    public final Type kind;

    public SectionModel(String sectionId, Type kind) {
        this.sectionId = sectionId;
        this.kind = kind;
    }

    @Override
    public long getItemId() {
        return sectionId.hashCode();
    }

    @Override
    public int viewType() {
        return VIEW_TYPE;
    }

    @Override
    public String key() {
        return sectionId;
    }

    public enum Type {
        ONLINE,
        RSS,
        BOOKMARKS,
        MULTISECTION,
        PUBLISHER_OR_ARTICLES,
        MY_NEWSPAPERS,
        INTERESTS,
        STORY_NOTES,
        BOOK,
        DOWNLOADS
    }
}
