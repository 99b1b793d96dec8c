/*
 * Robolectric tests drive an article's comments page on a host started against the stub feed
 * server. Each test gets a fresh host, opens the page either through the presenter's comment click
 * or by tapping a card's comment count, and waits until the inline rows are laid out. It then taps
 * rows, popup menus and the editor, and waits for the thread's list and counts to change. The
 * tests that vote, reply, post, report or delete sign in with the account's token first. The
 * signed-out test checks that a vote only raises a toast and leaves the count as it was.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Selection;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.android.base.reader.feed.ui.dialogs.CopyArticleDialog;
import app.feed.ui.ArticleMenuDialog;
import app.article.preview.ArticleCardHolder;
import app.news.mobile.client.data.article.Article;
import app.reader.AppStart;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import app.reader.widget.MenuPopup;
import stubs.Account;

/** An article's comments page on the stub server's threads: a10's has 12 comments, a1's two. */
@RunWith(RobolectricTestRunner.class)
public class CommentsPageTest {
    @Rule
    public final FeedServerRule server = new FeedServerRule();
    private HostContext host;

    @Before
    public void start() throws Exception {
        // Runs before each test, so the helpers below can read the host without a null check.
        host = server.startHost();
    }

    /** The comments page of the article, opened as a card's comment count opens it, with its first rows shown. */
    private ArticleDetailsView open(String articleId) throws Exception {
        // The tests choose the thread by the id alone (a10 or a1). The other article fields are
        // empty, and the view argument is null.
        new NativeFlowPresenter(host).onCommentClick(new Article(articleId, "", null, new Article.Source("", new Date()),
                Collections.emptyList()), null);
        return shown();
    }

    /**
     * Finds the page now shown and waits until its inline list is full. For a10's 12 comments that
     * is min(12, 11) = 11 children, ten rows and the show-more row. For a1's two comments it is 2.
     */
    private ArticleDetailsView shown() throws Exception {
        // The page must be the content view's first child, or the cast throws ClassCastException.
        ArticleDetailsView page = (ArticleDetailsView) ((android.view.ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        // All rows shown: at most ten, and "show more" after them.
        await(() -> page.threadView.comments != null && page.threadView.commentsList.getChildCount()
                == Math.min(page.threadView.comments.size(), 11));
        return page;
    }

    /** The inline row of the comment, after the thread shown has settled. */
    private static View row(ArticleDetailsView page, String commentId) throws Exception {
        // A comment's index in the thread is its row's position in the inline list. This waits
        // until the list has grown past that index. The index is read again after the wait because
        // the thread can change, for example when a report removes c2 and x3 moves up.
        await(() -> page.threadView.comments.indexOf(commentId) < page.threadView.commentsList.getChildCount());
        return page.threadView.commentsList.getChildAt(page.threadView.comments.indexOf(commentId));
    }

    private static String text(View view, int id) {
        // The view under the id must be a TextView, or the cast throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row's context menu: its items, then a tap on the item with the text. */
    private static List<String> menu(View row, String tap) {
        // The tap opens the row's popup, which is then read as Robolectric's latest popup window
        // and must be the app's MenuPopup.
        row.findViewById(R.id.context_menu).performClick();
        MenuPopup menu = (MenuPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> items = new ArrayList<>();
        // The labels are collected in order before the tap, so callers can compare the exact menu
        // as it opened.
        for (int i = 0; i < menu.listView.getCount(); i++) {
            items.add((String) menu.listView.getItemAtPosition(i));
        }
        // A label that is not in the menu gives position -1.
        int position = items.indexOf(tap);
        menu.listView.performItemClick(null, position, menu.listView.getItemIdAtPosition(position));
        return items;
    }

    /**
     * The hdpi qualifier scales dp by 1.5, so the 20 and 40 dp indents are asserted as 30 and 60
     * px.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void aCardsCommentCountShowsTheThreadWithTheArticlesVotesAfterShowMore() throws Exception {
        RecyclerView feed = host.findViewById(R.id.recycler_view);
        ArticleCardHolder card = (ArticleCardHolder) FeedServerRule.row(feed, 3);
        assertEquals("12", text(card.itemView, R.id.status_comments));

        // Taps the count itself, the path a reader takes, and open() reaches the same page through
        // the presenter.
        card.itemView.findViewById(R.id.status_comments).performClick();
        ArticleDetailsView page = shown();
        RawCommentsThreadView thread = page.threadView;
        assertEquals("12 comments", text(thread, R.id.raw_comments_title));
        assertEquals("12 comments", text(page, R.id.article_details_count));
        // A reply is indented twice as far as the comment it answers: 20 and 40 dp.
        assertEquals(30, row(page, "c1").findViewById(R.id.comment_layout).getPaddingLeft());
        assertEquals(60, row(page, "x1").findViewById(R.id.comment_layout).getPaddingLeft());
        // A comment of more than ten lines shows eight, and all of them after "more".
        View longComment = row(page, "x5");
        assertEquals(View.VISIBLE, longComment.findViewById(R.id.text_more).getVisibility());
        longComment.findViewById(R.id.text_more).performClick();
        assertTrue(text(longComment, R.id.text).endsWith("Week twelve, the boats come back."));

        // Children 0 to 9 are the ten comment rows, so child 10 is the show-more row.
        thread.commentsList.getChildAt(10).findViewById(R.id.show_more_comments).performClick();
        assertEquals(BaseCommentsThreadView.THREAD_VIEW, thread.viewFlipper.getDisplayedChild());
        // The thread list is measured and laid out by hand at 720 by 4000 px, so that getChildAt
        // returns bound rows.
        thread.threadList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        thread.threadList.layout(0, 0, 720, 4000);
        View header = thread.threadList.getChildAt(0);
        assertEquals("Harbour dredging work to begin next month", text(header, R.id.article_title));
        assertEquals("14 up", text(header, R.id.vote_up_count));
        // The count is 13: one article header row plus the 12 comments.
        assertEquals(13, thread.threadList.getAdapter().getItemCount());

        // The first back press only flips from the thread view to child 0, the inline list. The
        // second leaves the page, and the feed's list is found again.
        host.onBackPressed();
        assertEquals(0, thread.viewFlipper.getDisplayedChild());
        host.onBackPressed();
        assertEquals(feed, host.findViewById(R.id.recycler_view));
    }

    @Test
    public void aThreadOfAtMostTenCommentsShowsThemAllWithoutShowMore() throws Exception {
        // a1 has two comments, so min(2, 11) = 2 rows and no show-more row, which is why
        // findViewById gives null.
        ArticleDetailsView page = open("a1");
        await(() -> page.threadView.commentsList.getChildCount() == 2);
        assertNull(page.threadView.findViewById(R.id.show_more_comments));
    }

    @Test
    public void aVoteOnACommentOrTheArticleChangesItsCounts() throws Exception {
        // Signs in with the account's token, so the vote is sent rather than refused as in the
        // signed-out test.
        AppStart.signIn(RuntimeEnvironment.getApplication(), Account.TOKEN);
        ArticleDetailsView page = open("a10");

        ((View) row(page, "c1").findViewById(R.id.vote_up).getParent()).performClick();
        // The up-vote turns the first comment's voteState to 1, and its count goes from 6 (as the
        // signed-out test sees it) to 7.
        await(() -> page.threadView.comments.get(0).voteState == 1);
        assertEquals("7 up", text(row(page, "c1"), R.id.vote_up_count));

        // The router opens the thread list directly, without the show-more tap.
        page.router.showComments(page.article);
        RecyclerView list = page.threadView.threadList;
        // The list is laid out by hand, as in the first test, so child 0, the article header,
        // exists to be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        ((View) list.getChildAt(0).findViewById(R.id.vote_down_image).getParent()).performClick();
        // The down-vote on the header row counts against the article, and the count is read from
        // the thread's comments model.
        await(() -> page.threadView.comments.voteDownCount == 4);
    }

    @Test
    public void aReplyIsWrittenInTheEditorAndShownAfterTheCommentItAnswers() throws Exception {
        AppStart.signIn(RuntimeEnvironment.getApplication(), Account.TOKEN);
        ArticleDetailsView page = open("a1");
        RawCommentsThreadView thread = page.threadView;

        ((View) row(page, "c3").findViewById(R.id.reply).getParent()).performClick();
        // Idles the main looper so the posted work that flips to the editor runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BaseCommentsThreadView.EDITOR_VIEW, thread.viewFlipper.getDisplayedChild());
        assertEquals("Reply to eastmarketregular", thread.editorTitle.getText().toString());
        // Send stays disabled while the editor is empty. The text set next, plus another idle,
        // enables it.
        assertFalse(thread.sendButton.isEnabled());
        thread.editor.setText("Count me in.");
        shadowOf(Looper.getMainLooper()).idle();
        thread.sendButton.performClick();

        // The reply grows the thread from 2 to 3, so it sits at index 2, after c3, the comment it
        // answers.
        await(() -> thread.comments.size() == 3);
        assertEquals(0, thread.viewFlipper.getDisplayedChild());
        assertEquals("c3", thread.comments.get(2).parent.id);
        // The sent text gains an "@" and the answered author's name in front.
        assertEquals("@eastmarketregular Count me in.", text(row(page, thread.comments.get(2).id), R.id.text));
        assertEquals("3 comments", text(thread, R.id.raw_comments_title));
    }

    @Test
    public void aPostedAndThenDeletedCommentChangesTheTotalsThePageShows() throws Exception {
        AppStart.signIn(RuntimeEnvironment.getApplication(), Account.TOKEN);
        ArticleDetailsView page = open("a1");
        RawCommentsThreadView thread = page.threadView;
        assertEquals("2 comments", text(page, R.id.article_details_count));

        // The write button opens the editor for a top-level comment, with no parent.
        thread.findViewById(R.id.write_comment).performClick();
        thread.editor.setText("Worth the walk.");
        shadowOf(Looper.getMainLooper()).idle();
        thread.sendButton.performClick();
        // Waits for the page's total to go from 2 to 3. The article item and the thread title must
        // then agree with it.
        await(() -> text(page, R.id.article_details_count).equals("3 comments"));
        assertEquals(3, thread.articleItem.commentCount);
        assertEquals("3 comments", text(thread, R.id.raw_comments_title));

        // Deletes the new comment at index 2 through its menu, and both totals drop back to 2.
        menu(row(page, thread.comments.get(2).id), "Delete");
        await(() -> text(page, R.id.article_details_count).equals("2 comments"));
        assertEquals("2 comments", text(thread, R.id.raw_comments_title));
    }

    @Test
    public void othersCommentsCanBeReportedAndThenAreNoLongerShown() throws Exception {
        AppStart.signIn(RuntimeEnvironment.getApplication(), Account.TOKEN);
        ArticleDetailsView page = open("a10");

        List<String> items = menu(row(page, "c2"), "Report");

        // A comment by another user gets Report but neither Edit nor Delete.
        assertEquals(List.of("Share", "Copy", "Report"), items);
        await(() -> page.threadView.comments.indexOf("c2") < 0);
        assertEquals("powderday", text(row(page, "x3"), R.id.username));
        // The total drops from 12 to 11 once the reported comment leaves the thread.
        assertEquals("11 comments", text(page.threadView, R.id.raw_comments_title));
    }

    @Test
    public void theUsersOwnCommentsCanBeDeletedAndStayAsDeleted() throws Exception {
        AppStart.signIn(RuntimeEnvironment.getApplication(), Account.TOKEN);
        ArticleDetailsView page = open("a10");
        View own = row(page, "x2");
        LinearLayout list = page.threadView.commentsList;

        List<String> items = menu(own, "Delete");

        // The user's own comment gets Edit and Delete instead of Report.
        assertEquals(List.of("Share", "Copy", "Edit", "Delete"), items);
        // x2's row is child 2. The delete replaces it with a new view that keeps the place and
        // shows the deleted text, rather than removing it.
        await(() -> list.getChildAt(2) != null && list.getChildAt(2) != own);
        assertEquals("This comment was deleted.", text(list.getChildAt(2), R.id.text));
    }

    @Test
    public void signedOutWritingAsksForSignInAndVotesAreNotSent() throws Exception {
        ArticleDetailsView page = open("a10");

        ((View) row(page, "c1").findViewById(R.id.vote_up).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sign in to vote on, report or delete comments.", ShadowToast.getTextOfLatestToast());
        assertEquals("6 up", text(row(page, "c1"), R.id.vote_up_count));

        page.threadView.findViewById(R.id.write_comment).performClick();
        assertNull(host.findViewById(R.id.article_details_title));
    }

    @Test
    public void theArticleMenusCopyDialogShowsTheTextToSelectAndCloses() {
        Article article = new Article("a1", "Footbridge approved", "The bridge opens next autumn.",
                new Article.Source("Courier", new Date()), Collections.emptyList());
        // Opens the article menu the way a feed card does. Item 2 of that menu is the one that
        // opens the copy dialog.
        new NativeFlowPresenter(host).onArticleMenuClick(article, host.findViewById(R.id.recycler_view));
        ((ArticleMenuDialog) ShadowDialog.getLatestDialog()).listView.performItemClick(null, 2, 2);

        CopyArticleDialog dialog = (CopyArticleDialog) ShadowDialog.getLatestDialog();
        TextView content = dialog.view.contentView;
        // The content is the title, a blank line, then the text.
        assertEquals("Footbridge approved\n\nThe bridge opens next autumn.", content.getText().toString());
        dialog.findViewById(R.id.select_all).performClick();
        // After select all, the selection spans the whole content, so its length equals the text's
        // length.
        assertEquals(content.getText().length(), Selection.getSelectionEnd(content.getText()) - Selection.getSelectionStart(content.getText()));
        // The back button closes the dialog.
        dialog.findViewById(R.id.dialog_back).performClick();
        assertFalse(dialog.isShowing());
    }
}
