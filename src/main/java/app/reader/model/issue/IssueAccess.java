package app.reader.model.issue;

import app.reader.model.ArticleIssue;

/** A newspaper issue the user holds on this device. */
public class IssueAccess {
    private final String cid;

    public IssueAccess(String cid) {
        this.cid = cid;
    }

    /** The id of the issue's newspaper. */
    public String getCid() {
        return cid;
    }

    /** The issue itself: its newspaper, title and date; null until it is known. */
    public ArticleIssue issue;

    public ArticleIssue getIssue() {
        return issue;
    }
}
