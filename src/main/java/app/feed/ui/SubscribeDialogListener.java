/*
 * Menu item handler that closes the article menu. It then either opens the subscription screen or
 * runs the menu listener's action.
 */
package app.feed.ui;

import android.view.View;

import app.news.mobile.client.data.article.Article;
import app.config.AppConfig;
import app.news.mobile.client.locator.ServiceLocator;
import app.ui.lists.ArticleListAdapter;

public final class SubscribeDialogListener implements ArticleListAdapter.ItemClickListener {
    public final ArticleMenuDialog dialog;
    public final Article article;

    public SubscribeDialogListener(ArticleMenuDialog dialog, Article article) {
        this.dialog = dialog;
        this.article = article;
    }

    @Override // app.ui.lists.ArticleListAdapter.ItemClickListener
    public final void onItemClick(View view, ArticleListAdapter adapter, int position) {
        ArticleMenuDialog menuDialog = this.dialog;
        Article currentArticle = this.article;
        menuDialog.dismiss();
        boolean showSubscription = true;
        // An article counts as having no issue if the article, its issue reference or the issue's
        // getIssue result is null.
        boolean noIssue = currentArticle == null || currentArticle.issue == null || currentArticle.issue.getIssue() == null;
        AppConfig config = ServiceLocator.getInstance().getAppConfiguration();
        // Subscriptions open only when three conditions all hold: the article has no issue, the
        // access mode is not Free, and the menu's subscription state is required. An article with
        // an issue therefore always goes to onAction, whatever the access mode.
        if (!noIssue || config.accessSettings.accessMode == AppConfig.ArticleAccessMode.Free || !menuDialog.subscriptionState.isRequired()) {
            showSubscription = false;
        }
        if (showSubscription) {
            ServiceLocator.getInstance().getNavigationController().openSubscriptions(menuDialog.context);
        } else {
            menuDialog.listener.onAction();
        }
    }
}
