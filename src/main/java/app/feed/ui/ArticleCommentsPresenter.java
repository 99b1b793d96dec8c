package app.feed.ui;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;

import app.reader.feed.ui.model.Comment;
import app.reader.services.ServiceUtils;

/** Acts on what the comment thread of an article's page asks for: writing, answering and editing comments. */
public class ArticleCommentsPresenter implements RawCommentsThreadView.CommentsThreadListener {
    public final ArticleDetailsView articleView;

    public ArticleCommentsPresenter(ArticleDetailsView articleView) {
        this.articleView = articleView;
    }

    /**
     * Opens the thread's editor: for a new comment (RawCommentsThreadView.NEW_COMMENT), a reply to the comment
     * (ReplyClickListener.MESSAGE_REPLY) or an edit of it (MESSAGE_EDIT). Signed out, asks for sign-in.
     */
    public void onCommentAction(Comment comment, int action) {
        if (!ServiceUtils.isAuthorized(articleView.threadView.service)) {
            ArticleDetailsView.requestAuthorization(articleView);
        } else {
            articleView.threadView.write(comment, action);
        }
    }
}
