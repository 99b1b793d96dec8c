/*
 * Routes taps on the comment preview that ArticleCardHolder builds to the ArticleListener. The
 * action comes from the kind fixed at construction, and the article is null when the holder has no
 * card.
 */
package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.reader.feed.ui.model.Comment;
import app.reader.services.ServiceUtils;

/**
 * A tap on a card's comment preview (kind 0) or on its write button (kind 1). The article is read
 * from holder.card at click time, so it reflects the latest bind.
 */
public final class CommentClickListener implements View.OnClickListener {
    public final int kind;
    public final ArticleCardHolder holder;
    public final ArticleListener listener;
    public final Comment comment;

    public CommentClickListener(int kind,
            ArticleCardHolder holder, ArticleListener listener, Comment comment) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.listener.onCommentClick(
                        this.holder.card != null ?
                                this.holder.card.article :
                                null,
                        this.comment != null ? this.comment.id : null
                );
                return;
            case 1:
                // holder.service is read at click time, so it is the service stored by the latest
                // bind; a user who is not authorized gets onSignInRequired instead of the write
                // action.
                if (!ServiceUtils.isAuthorized(this.holder.service)) {
                    this.listener.onSignInRequired();
                } else {
                    this.listener.onWriteComment(
                            this.holder.card != null ?
                                    this.holder.card.article :
                                    null,
                            this.comment
                    );
                }
                return;
            default:
                throw null;
        }
    }
}
