/*
 * Shows an article's comments inline as a plain vertical list rather than a scrolling list. Up to
 * ten rows are built as adapter view holders on a background scheduler and appended on the main
 * thread. Messages from the superclass's handler, such as reply, edit, channel open, opinion and
 * reload, are routed here and forwarded to the listener. The listener is always cast to
 * ArticleCommentsPresenter, and the presenter's article view and router receive the forwarded
 * actions. The comments, adapter and options come from the superclass, while `disposables` holds
 * the pending row build that `populateComments` and `release` cancel.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.view.AvatarView;

import app.reader.images.AvatarLoader;
import app.reader.services.ServiceUtils;
import app.feed.ui.ArticleCommentsPresenter;
import app.reader.feed.ui.model.Comment;
import app.comments.thread.CommentThreadAdapter;
import app.comments.thread.CommentThreadAdapter.CommentHolder;
import app.comments.thread.ReplyClickListener;
import app.comments.thread.CommentThreadAdapter.CommentRef;
import app.comments.thread.CommentThreadAdapter.ThreadHolder;
import app.android.base.reader.flow.FlowResult;
import app.reader.opinion.OpinionEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RawCommentsThreadView extends BaseCommentsThreadView {

    /**
     * Action code passed to `onCommentAction` with a null comment to start a new top-level
     * comment.
     */
    public static final int NEW_COMMENT = 0;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Given to `handleBack`: it steps the flipper back one child if a later child is showing. On
     * the first child it instead updates the article router and re-lays out the article view.
     */
    public Runnable backPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewFlipper.getDisplayedChild() > 0) {
                showPreviousView();
            } else {
                // The listener must be an ArticleCommentsPresenter, otherwise this cast throws
                // ClassCastException; every listener call in this class relies on the same cast.
                ArticleDetailsView articleView = ((ArticleCommentsPresenter) listener).articleView;
                articleView.router.update();
                articleView.refreshLayout();
            }
        }
    };
    /**
     * These lookups are field initializers, so they run after the superclass constructor returns
     * and before the constructor body below.
     */
    public TextView titleView = findViewById(R.id.raw_comments_title);
    public LinearLayout commentsList = findViewById(R.id.comments_list);
    public View arrowView = findViewById(R.id.comments_arrow);
    public CommentsThreadListener listener;
    public AvatarView avatarView;
    public final Service service;

    public RawCommentsThreadView(Context context, AttributeSet attrs, CommentsThreadListener listener, Service service) {
        super(context, attrs);

        this.listener = listener;

        avatarView = findViewById(R.id.avatar);

        this.service = service;

        if (service != null) {
            // Falls back to the user name when the display name is null or empty.
            String name = TextUtils.isEmpty(service.displayName) ? service.userName : service.displayName;
            avatarView.setAvatar(name, service.avatarUrl);
        }

        View.OnClickListener writeCommentListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An unauthorized service leads to the authorization request instead of the
                // editor; only an authorized one opens a new comment.
                if (!ServiceUtils.isAuthorized(service)) {
                    ArticleDetailsView.requestAuthorization(((ArticleCommentsPresenter) listener).articleView);
                } else {
                    ((ArticleCommentsPresenter) listener).onCommentAction(null, NEW_COMMENT);
                }
            }
        };
        findViewById(R.id.write_comment).setOnClickListener(writeCommentListener);
    }

    @Override
    public int getContentView() {
        return R.layout.article_comments_layout_raw;
    }

    /**
     * `handleBack` with the runnable gets the first chance to consume the press; only if it
     * declines does the flipper step back directly, and false means the caller should handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (handleBack(backPressRunnable)) {
            return true;
        }
        if (viewFlipper.getDisplayedChild() > 0) {
            showPreviousView();
            return true;
        }
        return false;
    }

    /**
     * The superclass's handling takes priority. The cases here run only when it returns false, and
     * this method then returns false even for a case it handled.
     */
    @Override
    public boolean handleMessage(Message m) {
        if (super.handleMessage(m)) {
            return true;
        }
        switch (m.what) {
            case MESSAGE_POPULATE:
                findViewById(R.id.comments_view).setVisibility(View.VISIBLE);
                populateComments();

                // Copies the loaded total onto the article item before the router update, so the
                // refreshed article view shows the new count.
                articleItem.commentCount = comments.totalCount;

                ArticleCommentsPresenter presenter = (ArticleCommentsPresenter) listener;
                presenter.articleView.router.update();
                presenter.articleView.refreshLayout();
                break;

            case MESSAGE_SEND_ENABLED:
                sendButton.setEnabled(true);
                break;

            case MESSAGE_SEND_DISABLED:
                sendButton.setEnabled(false);
                break;

            case ReplyClickListener.MESSAGE_REPLY:
                ((ArticleCommentsPresenter) listener).onCommentAction((Comment) m.obj, ReplyClickListener.MESSAGE_REPLY);
                break;

            case MESSAGE_EDIT:
                ((ArticleCommentsPresenter) listener).onCommentAction((Comment) m.obj, MESSAGE_EDIT);
                break;

            case 200006:
                // A comment without a channel yields an empty URL, which is still passed to the
                // router.
                String url = ((Comment) m.obj).channel != null
                        ? ((Comment) m.obj).channel.url
                        : "";

                ((ArticleCommentsPresenter) listener).articleView.router.open(FlowResult.of(url));
                break;

            case 200007:
                OpinionEvent opinionEvent = (OpinionEvent) m.obj;
                ((ArticleCommentsPresenter) listener).articleView.router.post(opinionEvent);
                break;

            case 200008:
                reload();
                break;
        }
        return false;
    }

    @Override
    public void onCommentChanged(CommentRef ref) {
        // The ref index is one higher than the comment's position, which is also its row in
        // `commentsList`; for example, ref.index 3 reads comments.get(2) and replaces child 2.
        int index = ref.index - 1;

        // A fresh holder is created and bound rather than rebinding the existing row; the old row
        // is then removed and the new view inserted at the same position.
        CommentHolder holder = (CommentHolder) adapter.onCreateViewHolder(commentsList, CommentThreadAdapter.ITEM_TYPE_COMMENT);

        Comment comment = comments.get(index);
        if (comment != null) {
            comment.colorRes = R.color.grey_2;
            holder.bind(index, comment, commentOptions, service);
        }

        commentsList.removeViewAt(index);
        commentsList.addView(holder.itemView, index);
    }

    @Override
    public void onCommentInserted(CommentRef ref) {
        // An insertion rebuilds the whole list, then re-lays out the article view so its height
        // follows the new rows.
        populateComments();

        ((ArticleCommentsPresenter) listener).articleView.refreshLayout();
    }

    @Override
    public void onViewRecycled() {
    }

    @Override
    public void showComments() {
        findViewById(R.id.comments_view).setVisibility(View.VISIBLE);
        populateComments();
    }

    /**
     * Detaches the adapter's handler, then clears both disposable sets, which cancels any rows
     * still being emitted. Finally it clears avatar loading for the avatar view.
     */
    public void release() {
        if (adapter != null) {
            adapter.handler = null;
        }

        viewDisposables.clear();

        disposables.clear();
        AvatarLoader.clear(getContext(), avatarView);
    }

    /**
     * The title and arrow follow `comments.totalCount`, while the rows follow `comments.size()`,
     * so the two counts can differ.
     */
    public final void populateComments() {
        int commentCount = comments.totalCount;
        boolean showComments = commentCount > 0;

        titleView.setVisibility(showComments ? View.VISIBLE : View.GONE);
        arrowView.setVisibility(showComments ? View.VISIBLE : View.GONE);

        titleView.setText(getResources().getString(R.string.article_comments, commentCount));

        // Cleared first so repeated calls rebuild the list rather than append duplicates.
        // The rows of an earlier call still on their way are dropped.
        disposables.clear();
        commentsList.removeAllViews();

        // Holders are created on the computation scheduler and appended on the main thread in
        // emission order. Each pair carries the comment index with its holder.
        disposables.add(Observable.create(new ObservableOnSubscribe<Pair<Integer, ThreadHolder>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Integer, ThreadHolder>> emitter) throws Exception {
                // At most 10 comments are shown inline, followed by a "show more" item
                int displayedItemsCount = (comments.size() > 10) ? 10 : comments.size();
                // With no comments, a single spacer row is emitted at index 0. The consumer still
                // calls comments.get(0) for it and binds only if that returns non-null.
                if (displayedItemsCount == 0) {
                    ThreadHolder emptyHolder = (ThreadHolder) adapter.onCreateViewHolder(commentsList, CommentThreadAdapter.ITEM_TYPE_SPACER);
                    Pair<Integer, ThreadHolder> pair = new Pair<>(0, emptyHolder);
                    emitter.onNext(pair);
                } else {
                    for (int i = 0; i < displayedItemsCount; i++) {
                        CommentHolder holder = (CommentHolder) adapter.onCreateViewHolder(commentsList, CommentThreadAdapter.ITEM_TYPE_COMMENT);
                        Pair<Integer, ThreadHolder> pair = new Pair<>(i, holder);
                        emitter.onNext(pair);
                        // Stops creating holders once the subscription is disposed, for example by
                        // a later `populateComments` or `release`.
                        if (emitter.isDisposed()) {
                            break;
                        }
                    }

                    // With more than ten comments, say 14, rows 0 to 9 are emitted and then the
                    // button row is emitted paired with index 10. That index goes through the same
                    // lookup-and-bind step in the consumer.
                    if (comments.size() > 10) {
                        ThreadHolder showMoreHolder = (ThreadHolder) adapter.onCreateViewHolder(commentsList, CommentThreadAdapter.ITEM_TYPE_BUTTON);

                        showMoreHolder.itemView.findViewById(R.id.show_more_comments).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArticleDetailsView articleView = ((ArticleCommentsPresenter) listener).articleView;
                                // Opens the full comments screen for the current article.
                                articleView.router.showComments(articleView.article);
                            }
                        });

                        emitter.onNext(new Pair<>(10, showMoreHolder));
                    }

                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<Integer, ThreadHolder>>() {
                    @Override
                    public void accept(Pair<Integer, ThreadHolder> pair) throws Exception {
                        int index = pair.first;
                        final ThreadHolder holder = pair.second;

                        Comment comment = comments.get(index);

                        if (comment != null) {
                            // Each bound comment gets the grey color resource before binding;
                            // `onCommentChanged` does the same so a rebuilt row looks the same.
                            comment.colorRes = R.color.grey_2;
                            holder.bind(index, comment, commentOptions, service);
                        }

                        // `addView` appends, so row order equals emission order: comments first,
                        // then the spacer or button.
                        commentsList.addView(holder.itemView);
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; rows already appended stay in the list.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Declares no methods; the code casts the listener to ArticleCommentsPresenter for every call.
     */
    public interface CommentsThreadListener {
    }
}
