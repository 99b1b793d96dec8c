/*
 * Holds an id, a view type and a page set; the feed list gets the id as the row's key and the id's
 * hash as its item id.
 */
package app.news.mobile.client.ui.article.model;

import app.client.core.shared.feed.ui.models.ArticleModel;
import app.news.mobile.client.ui.article.issue.PageSet;

/** A feed row of a page set a user shared. */
public class IssueModel implements ArticleModel {
    public final String id;
    public final int viewType;
    public final PageSet pageSet;

    public IssueModel(String id, int viewType, PageSet pageSet) {
        this.id = id;
        this.viewType = viewType;
        this.pageSet = pageSet;
    }

    @Override
    public long getItemId() {
        // The item id is the id's String hash, so a row keeps one item id for as long as its id
        // stays the same.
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
