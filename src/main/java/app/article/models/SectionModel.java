/*
 * Holds a feed section's header row for the list adapter. The view type picks the row's view, and
 * the section id serves as both the row's stable id and its key.
 */
package app.article.models;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** A section of a feed, shown as its header row; the kind decides the header's look. */
public class SectionModel implements ArticleModel {
    public final int viewType;
    public final String sectionId;
    public final Type kind;
    public final String title;

    public SectionModel(int viewType, String sectionId, Type kind, String title) {
        this.viewType = viewType;
        this.sectionId = sectionId;
        this.kind = kind;
        this.title = title;
    }

    @Override
    public long getItemId() {
        // Rows with the same section id share an item id. Different ids can still collide, since
        // this is a 32-bit hash widened to long.
        return sectionId.hashCode();
    }

    @Override
    public int viewType() {
        return viewType;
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
