package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.reader.feed.ui.model.Comment;
import app.reader.services.ServiceUtils;

/**
 * Fields are typed Object and cast on click: holder must be ArticleCardHolder, listener
 * ArticleListener, comment Comment. The article is read from holder.card at click time, so it
 * reflects the latest bind.
 */
public final class CommentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object listener;
    public final Object comment;

    public CommentClickListener(int kind,
            Object holder, Object listener, Object comment) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ArticleListener)this.listener).onCommentClick(
                        ((ArticleCardHolder)this.holder).card != null ?
                                ((ArticleCardHolder)this.holder).card.article :
                                null,
                        ((Comment)this.comment) != null ? ((Comment)this.comment).id : null
                );
                return;
            case 1:
                // Writing requires an authorized service; otherwise the listener is asked for
                // sign-in.
                if (!ServiceUtils.isAuthorized(((ArticleCardHolder)this.holder).service)) {
                    ((ArticleListener)this.listener).onSignInRequired();
                } else {
                    ((ArticleListener)this.listener).onWriteComment(
                            ((ArticleCardHolder)this.holder).card != null ?
                                    ((ArticleCardHolder)this.holder).card.article :
                                    null,
                            (Comment)this.comment
                    );
                }
                return;
            default:
                // Any kind other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
