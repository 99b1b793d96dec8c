package app.news.mobile.client.ui.article.issue;

import java.util.List;

import app.article.pages.PageInfo;

/** Pages of one newspaper issue kept together, as a user shared them. */
public class PageSet {
    public final String pageSetId;
    public final String newspaperId;
    /** The issue's id on the server. */
    public final String issueId;
    /** The pages, in the issue's order; never empty. */
    public final List<PageInfo> pages;
    public final String ownerName;
    /** Null for an owner without a picture. */
    public final String ownerAvatarUrl;
    /** The bookmark under which the user saved the set; null for a set shared in the feed. */
    public String bookmarks;

    public PageSet(String pageSetId, String newspaperId, String issueId, List<PageInfo> pages, String ownerName,
            String ownerAvatarUrl) {
        this.pageSetId = pageSetId;
        this.newspaperId = newspaperId;
        this.issueId = issueId;
        this.pages = pages;
        this.ownerName = ownerName;
        this.ownerAvatarUrl = ownerAvatarUrl;
    }
}
