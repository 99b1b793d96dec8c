package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.model.ArticleCard;

/**
 * A tap on the similar-articles caption: does what a tap on the count beside it does. While the
 * count is hidden its listener belongs to an earlier article, so the tap is then ignored.
 */
public final class SimilarArticlesCaptionClickListener implements View.OnClickListener {
    private final boolean countVisible;
    private final ForwardClickListener forward;

    public SimilarArticlesCaptionClickListener(boolean countVisible, ArticleCardHolder2 holder, Article article, ArticleListener listener,
            ArticleCard.Flags flags) {
        this.countVisible = countVisible;
        this.forward = new ForwardClickListener(countVisible, article, holder.statusSimilar, listener, holder.statusSimilarCaption, flags);
    }

    @Override
    public void onClick(View view) {
        if (countVisible) {
            forward.onClick(view);
        }
    }
}
