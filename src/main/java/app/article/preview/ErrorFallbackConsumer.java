/*
 * Error handler for the issue lookup that IssueCardHolder.bind starts. It prints the failure's
 * stack trace and still binds the page set, so the card is drawn even when the reading direction
 * can't be fetched.
 */
package app.article.preview;

import app.news.mobile.client.ui.article.issue.PageSet;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import io.reactivex.functions.Consumer;

public class ErrorFallbackConsumer implements Consumer<Throwable> {

    public ErrorFallbackConsumer(IssueCardHolder holder, PageSet issue,
            ArticleListener listener, ArticlePreviewLayoutManager articlePreviewLayoutManager) {
        this.holder = holder;
        this.issue = issue;
        this.articlePreviewLayoutManager = articlePreviewLayoutManager;
        this.listener = listener;
    }

    /**
     * These keep the same arguments the success path uses, so the card is bound the same way on
     * the error path.
     */
    public final IssueCardHolder holder;
    public final PageSet issue;
    public final ArticleListener listener;
    public final ArticlePreviewLayoutManager articlePreviewLayoutManager;

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // if the issue info could not be loaded, assume left-to-right
        holder.bindIssue(issue, false, listener, articlePreviewLayoutManager);
    }
}
