package app.article.preview;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.news.mobile.client.ui.article.issue.PageSet;
import io.reactivex.functions.Consumer;

/** The newspaper of a saved page set could not be loaded: the row shows its pages without the paper's name. */
public final class PageSetError implements Consumer<Throwable> {
    public final PageSetHolder holder;
    public final PageSet pageSet;
    public final ArticleListener listener;
    public final ArticlePreviewLayoutManager layoutManager;

    public PageSetError(PageSetHolder holder, PageSet pageSet, ArticleListener listener, ArticlePreviewLayoutManager layoutManager) {
        this.holder = holder;
        this.pageSet = pageSet;
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    @Override
    public void accept(Throwable error) {
        holder.bindPageSet(pageSet, null, null, false, listener, layoutManager);
    }
}
