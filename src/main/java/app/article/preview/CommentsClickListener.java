package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.model.ArticleCard;

/** A tap on a card's comment count: opens the article's comments (no comment in particular). */
public final class CommentsClickListener implements View.OnClickListener {
    private final Article article;
    private final ArticleListener listener;

    public CommentsClickListener(ArticleCardHolder holder, Article article, ArticleListener listener, ArticleCard.Flags flags) {
        this.article = article;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onCommentClick(article, null);
    }
}
