package app.reader.model.article;

/** Where an article stands in its issue. */
public class IssueRef {
    /** The page, 0 the first. */
    public final int pageIndex;

    public IssueRef(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
