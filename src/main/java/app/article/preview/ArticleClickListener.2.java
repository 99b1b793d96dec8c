package app.article.preview;

import android.view.View;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.listener.ArticleListener;

/**
 * Opens the article menu for this article, passing the clicked view along.
 */
public final class ArticleClickListener implements View.OnClickListener {
    public final ArticleListener listener;
    public final Article article;

    public ArticleClickListener(ArticleListener articleListener, Article article) {
        this.listener = articleListener;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onArticleMenu(this.article, view);
    }
}
