/*
 * Refreshes one article in the render view. It runs only while the render view exists.
 */
package app.reader;

import android.view.View;

import com.evsanor.pressreader.android.NewspaperView;

import app.news.mobile.client.data.article.Article;

public final class PageRefreshRunnable implements Runnable {
    public final NewspaperView newspaperView;
    public final boolean force;
    public final Article article;

    public PageRefreshRunnable(NewspaperView newspaperView, boolean force, Article article) {
        this.newspaperView = newspaperView;
        this.force = force;
        this.article = article;
    }

    @Override
    public final void run() {
        if (newspaperView.renderView != null) {
            // When the slider is visible, focus moves back to the
            // render view. A forced refresh ignores readiness.
            if (newspaperView.pageSlider.getVisibility() == View.VISIBLE) {
                newspaperView.focusRenderView();
            }
            // Example: with force false and a render view that is not ready, the refresh is
            // skipped; with force true, it runs anyway.
            if (newspaperView.renderView.isReady() || force) {
                newspaperView.renderView.refreshArticle(article);
            }
        }
    }
}
