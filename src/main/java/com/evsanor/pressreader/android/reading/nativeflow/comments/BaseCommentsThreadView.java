package com.evsanor.pressreader.android.reading.nativeflow.comments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayDeque;
import java.util.Deque;

import app.android.base.reader.feed.ui.sources.CommentsDataSource;
import app.comments.thread.CommentThreadAdapter;
import app.comments.thread.CommentThreadAdapter.CommentRef;
import app.comments.thread.ReplyClickListener;
import app.comments.thread.VoteClickListener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.feed.ui.model.Comment;
import app.reader.feed.ui.model.CommentThread;
import app.reader.services.ServiceUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * An article's comment thread, in a flipper of three views: the subclass's content view, the
 * whole thread (the article's votes over all its comments) and the editor that writes a comment.
 * The rows post what is done to a comment to commentOptions. This view handles votes, deleting
 * and reporting, which go to the service, whose answer, the thread's new state, is then shown,
 * and sharing and copying; the subclass handles the other messages.
 */
public abstract class BaseCommentsThreadView extends FrameLayout implements Handler.Callback {
    public static final int THREAD_VIEW = 1;
    public static final int EDITOR_VIEW = 2;
    /** The thread arrived: show it. */
    public static final int MESSAGE_POPULATE = 200001;
    public static final int MESSAGE_SEND_ENABLED = 200002;
    public static final int MESSAGE_SEND_DISABLED = 200003;
    /** What the rows' menu asks for, with the comment (a CommentRef to delete). */
    public static final int MESSAGE_DELETE = 100002;
    public static final int MESSAGE_EDIT = 100004;
    public static final int MESSAGE_SHARE = 100005;
    public static final int MESSAGE_COPY = 100008;
    public static final int MESSAGE_REPORT = 100009;

    public final ViewFlipper viewFlipper;
    public final RecyclerView threadList;
    public final TextView editorTitle;
    public final EditText editor;
    public final View sendButton;
    /** Where the rows post what is done to a comment. */
    public final Handler commentOptions = new Handler(Looper.getMainLooper(), this);
    public final CompositeDisposable viewDisposables = new CompositeDisposable();
    public Article articleItem;
    public CommentThread comments;
    public CommentThreadAdapter adapter;
    private Service service;
    private CommentsDataSource source;
    /** The flipper's children shown before the current one, the latest first. */
    private final Deque<Integer> shownBefore = new ArrayDeque<>();
    /** The comment the editor answers or edits, and which of the two it does (else a new comment). */
    private Comment editing;
    private int editAction;

    public BaseCommentsThreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.comments_thread, this);
        viewFlipper = findViewById(R.id.comments_flipper);
        viewFlipper.addView(inflater.inflate(getContentView(), viewFlipper, false), 0);
        viewFlipper.setDisplayedChild(0);
        threadList = findViewById(R.id.comments_thread_list);
        threadList.setLayoutManager(new LinearLayoutManager(context));
        threadList.setRecyclerListener(holder -> onViewRecycled());
        editorTitle = findViewById(R.id.comment_editor_title);
        editor = findViewById(R.id.comment_editor_text);
        sendButton = findViewById(R.id.comment_send);
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                commentOptions.sendEmptyMessage(s.toString().trim().isEmpty() ? MESSAGE_SEND_DISABLED : MESSAGE_SEND_ENABLED);
            }
        });
        sendButton.setOnClickListener(v -> send());
    }

    /** The layout of the first view. */
    public abstract int getContentView();

    /** Whether the view took the back press. */
    public abstract boolean onBackPressed();

    /** The comment at ref.index - 1 changed in place. */
    public abstract void onCommentChanged(CommentRef ref);

    /** Comments were added or left out. */
    public abstract void onCommentInserted(CommentRef ref);

    public abstract void onViewRecycled();

    public abstract void showComments();

    /** Loads the article's thread from the current service; with a comment id, then shows the whole thread at it. */
    public void load(Article article, String commentId) {
        articleItem = article;
        service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        source = new CommentsDataSource(service, article.getId());
        viewDisposables.add(source.load().observeOn(AndroidSchedulers.mainThread()).subscribe(thread -> {
            show(thread);
            if (commentId != null) {
                showThread(commentId);
            }
        }, this::fail));
    }

    public void reload() {
        viewDisposables.add(source.load().observeOn(AndroidSchedulers.mainThread()).subscribe(this::show, this::fail));
    }

    private void show(CommentThread thread) {
        setThread(thread);
        commentOptions.sendEmptyMessage(MESSAGE_POPULATE);
    }

    private void setThread(CommentThread thread) {
        comments = thread;
        if (adapter == null) {
            adapter = new CommentThreadAdapter(thread, commentOptions, service);
            threadList.setAdapter(adapter);
        } else {
            adapter.comments = thread;
            adapter.notifyDataSetChanged();
        }
    }

    /** Shows the whole thread, at the comment with the id when the thread holds it. */
    public void showThread(String commentId) {
        showView(THREAD_VIEW);
        threadList.scrollToPosition(comments.indexOf(commentId) + 1);
    }

    /** Opens the editor: for a reply to the comment, an edit of it, or with no comment a new one. */
    public void write(Comment comment, int action) {
        editing = comment;
        editAction = action;
        editorTitle.setText(action == MESSAGE_EDIT ? getResources().getString(R.string.edit_comment)
                : action == ReplyClickListener.MESSAGE_REPLY ? getResources().getString(R.string.reply_to, comment.getUsername())
                : getResources().getString(R.string.new_comment));
        editor.setText(action == MESSAGE_EDIT ? Html.fromHtml(comment.text).toString() : "");
        showView(EDITOR_VIEW);
        editor.requestFocus();
    }

    private void send() {
        Comment edited = editAction == MESSAGE_EDIT ? editing : null;
        change(source.post(editAction == ReplyClickListener.MESSAGE_REPLY ? editing : null, edited, editor.getText().toString().trim()),
                edited, edited == null, this::showPreviousView);
    }

    public void showView(int child) {
        if (child != viewFlipper.getDisplayedChild()) {
            shownBefore.push(viewFlipper.getDisplayedChild());
            viewFlipper.setDisplayedChild(child);
        }
    }

    /** Returns to the view shown before the current one. */
    public void showPreviousView() {
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
        viewFlipper.setDisplayedChild(shownBefore.isEmpty() ? 0 : shownBefore.pop());
    }

    /** While a view past the content view shows, a back press runs the back step; else it is not taken. */
    public boolean handleBack(Runnable backStep) {
        if (viewFlipper.getDisplayedChild() == 0) {
            return false;
        }
        backStep.run();
        return true;
    }

    @Override
    public boolean handleMessage(Message m) {
        switch (m.what) {
            case VoteClickListener.MESSAGE_VOTE:
                CommentRef vote = (CommentRef) m.obj;
                change(source.vote(vote.comment, vote.kind), vote.comment, false, () -> { });
                return true;
            case MESSAGE_DELETE:
                Comment deleted = ((CommentRef) m.obj).comment;
                change(source.delete(deleted), deleted, false, () -> { });
                return true;
            case MESSAGE_REPORT:
                change(source.report((Comment) m.obj), null, true, () -> { });
                return true;
            case MESSAGE_SHARE:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, Html.fromHtml(((Comment) m.obj).text).toString());
                getContext().startActivity(Intent.createChooser(share, null));
                return true;
            case MESSAGE_COPY:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, Html.fromHtml(((Comment) m.obj).text).toString()));
                return true;
        }
        return false;
    }

    /**
     * Sends the signed-in user's change and shows the thread the service answers: the rows shown
     * are updated, one in place unless rowsChanged, and done runs; with a new total the thread is
     * shown as a loaded one is (MESSAGE_POPULATE: rows, titles and the article's count). Signed out,
     * nothing is sent.
     */
    private void change(Single<CommentThread> request, Comment comment, boolean rowsChanged, Runnable done) {
        if (!ServiceUtils.isAuthorized(service)) {
            Toast.makeText(getContext(), R.string.comments_sign_in, Toast.LENGTH_SHORT).show();
            return;
        }
        viewDisposables.add(request.observeOn(AndroidSchedulers.mainThread()).subscribe(thread -> {
            done.run();
            setThread(thread);
            int index = comment != null ? thread.indexOf(comment.id) : -1;
            CommentRef ref = new CommentRef(index >= 0 ? thread.get(index) : null, 0, index + 1);
            if (thread.totalCount != articleItem.commentCount) {
                commentOptions.sendEmptyMessage(MESSAGE_POPULATE);
            } else if (viewFlipper.getDisplayedChild() != 0) {
                showComments();
            } else if (rowsChanged || index < 0) {
                onCommentInserted(ref);
            } else {
                onCommentChanged(ref);
            }
        }, this::fail));
    }

    private void fail(Throwable error) {
        Toast.makeText(getContext(), R.string.comments_failed, Toast.LENGTH_SHORT).show();
    }
}
