/*
 * Makes a tap on the comments caption act like a tap on the comment count, by wrapping a
 * ForwardClickListener built from the holder's comment count view and caption.
 */
package app.article.preview;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.model.ArticleCard;

/** A tap on the "comments" caption: a tap on the comment count. */
public final class CommentsCaptionClickListener extends CaptionClickListener {
    public CommentsCaptionClickListener(boolean countVisible, ArticleCardHolder holder, Article article, ArticleListener listener,
            ArticleCard.Flags flags) {
        // The same countVisible value goes to both the base class and the forwarder, so the two
        // agree.
        super(countVisible, new ForwardClickListener(countVisible, article, holder.statusComments, listener, holder.statusCommentsCaption, flags));
    }
}
