/*
 * Handles a pick in the article list shown by the article filter dialog. It closes that dialog,
 * flips the stored article-view preference, and records which article to reopen. It then recreates
 * the reader so the new view mode takes effect.
 */
package app.reader;

import android.view.View;

import com.evsanor.pressreader.android.NewspaperView;

import common.util.PreferenceUtils;
import app.news.mobile.client.data.article.Article;
import app.reader.model.issue.IssueAccess;
import app.config.Settings;
import app.reader.widget.ArticleFilter;
import app.ui.lists.ArticleListAdapter;

import java.util.List;

public final class ArticleSelectionListener implements ArticleListAdapter.ItemClickListener {
    public final NewspaperView newspaperView;
    public final ArticleFilter articleFilter;

    public ArticleSelectionListener(NewspaperView newspaperView, ArticleFilter articleFilter) {
        this.newspaperView = newspaperView;
        this.articleFilter = articleFilter;
    }

    @Override
    public final void onItemClick(View view, ArticleListAdapter articleListAdapter, int position) {
        newspaperView.dismissDialog(this.articleFilter);
        Settings settings = newspaperView.preferences;
        boolean newArticleView = !settings.isOldArticleView();
        // Writes the negation of isOldArticleView() under NEW_ARTICLE_VIEW, so each click toggles
        // between the two modes.
        PreferenceUtils.putBoolean(settings.sharedPreferences, Settings.NEW_ARTICLE_VIEW, newArticleView);
        Article article = newspaperView.smartFlowView.getArticle();
        // Only keep the flow's article when it belongs to the page currently shown
        if (article == null || article.issueRef == null || article.issueRef.pageIndex != newspaperView.issue.currentPageIndex) {
            article = null;
        }
        if (article == null) {
            IssueAccess issueAccess = newspaperView.issue;
            List<Article> articles = issueAccess.pageCache.getPage(issueAccess.currentPageIndex).articles;
            if (articles != null && !articles.isEmpty()) {
                article = articles.get(0);
            }
        }
        if (article != null) {
            // The id goes into a static field rather than this instance, so it is still set after
            // recreate() below rebuilds the view.
            NewspaperView.pendingArticleId = article.getId();
        }
        newspaperView.recreate();
    }
}
