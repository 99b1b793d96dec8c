/*
 * Jumps to the page a selected article belongs to.
 */
package app.reader;

import com.evsanor.pressreader.android.NewspaperView;

import app.reader.feed.ui.list.pages.adapter.ArticleListeners;
import app.reader.model.article.IssueRef;

public final class PageSelectListener implements ArticleListeners.ArticleSelectedListener {
    public final NewspaperView newspaperView;

    public PageSelectListener(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void selectPage(IssueRef issueRef) {
        // The issue model's current page is set first, so goToPage below and any later page reads
        // agree on the same index.
        newspaperView.issue.setCurrentPage(issueRef.pageIndex);
        newspaperView.goToPage(issueRef.pageIndex);
    }
}
