package app.feed.ui.model;

import app.article.models.SectionModel;

/** A section header that names its section: title, subtitle, and whether "See all" is hidden. */
public class FeedHeaderModel extends SectionModel {
    public final String subtitle;
    public final boolean isHidden;

    public FeedHeaderModel(int viewType, String sectionId, Type kind, String title, String subtitle, boolean isHidden) {
        super(viewType, sectionId, kind, title);
        this.subtitle = subtitle;
        this.isHidden = isHidden;
    }
}
