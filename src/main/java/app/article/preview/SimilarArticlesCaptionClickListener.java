/*
 * Makes a tap on the similar-articles caption act like a tap on the similar-articles count, by
 * wrapping a ForwardClickListener built from the holder's count view and caption.
 */
package app.article.preview;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.model.ArticleCard;

/** A tap on the similar-articles caption: a tap on the similar-articles count. */
public final class SimilarArticlesCaptionClickListener extends CaptionClickListener {
    public SimilarArticlesCaptionClickListener(boolean countVisible, ArticleCardHolder holder, Article article, ArticleListener listener,
            ArticleCard.Flags flags) {
        // The same countVisible value goes to both the base class and the forwarder, so the two
        // agree.
        super(countVisible, new ForwardClickListener(countVisible, article, holder.statusSimilar, listener, holder.statusSimilarCaption, flags));
    }
}
