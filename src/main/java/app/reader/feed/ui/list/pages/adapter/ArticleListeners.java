package app.reader.feed.ui.list.pages.adapter;

import app.reader.model.article.IssueRef;

/** What the reader's page list reports. */
public final class ArticleListeners {
    private ArticleListeners() {
    }

    /** A place in the issue was chosen: the reader moves to its page. */
    public interface ArticleSelectedListener {
        void selectPage(IssueRef issueRef);
    }
}
