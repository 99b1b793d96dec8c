/*
 * Robolectric tests of article cards: each test creates an ArticleCardHolder through
 * ArticleViewHolderFactory for a view type (2, 103, 105 or 106), binds an ArticleCard to it and
 * checks visibility, text and where taps go. The listener turns every callback into a short string
 * in calls, so the last test can compare a whole sequence of taps at once. Some tests bind a
 * holder again to check that a reused card shows only what its new card has.
 */
package app.article.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.nativeflow.views.SocialInfoBookmark;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.feed.ui.social.SocialData;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.reader.feed.ui.model.Comment;
import app.reader.model.ArticleImage;

@RunWith(RobolectricTestRunner.class)
public class ArticleCardsTest {
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    /**
     * The service passed to every bind; the last test sets its userName to switch the
     * write-comment tap from asking to sign in to writing.
     */
    private final Service service = new Service("test", "http://localhost/");
    private final List<String> calls = new ArrayList<>();
    /** Records each callback as "name article-id". */
    private final ArticleListener listener = new ArticleListener() {
        @Override
        public void onArticleClick(Article article, ArticleImage image) {
            calls.add("open " + article.getId());
        }

        @Override
        public void onCommentClick(Article article, String commentId) {
            calls.add("comment " + article.getId() + " " + commentId);
        }

        @Override
        public void onSignInRequired() {
            calls.add("sign in");
        }

        @Override
        public void onWriteComment(Article article, Comment comment) {
            calls.add("write " + article.getId() + " " + comment.id);
        }

        @Override
        public void onSimilarArticlesClick(Article article) {
            calls.add("similar " + article.getId());
        }

        @Override
        public void onTagClick(String tag) {
            calls.add("tag " + tag);
        }

        @Override
        public void onSourceClick(Article article) {
            calls.add("source " + article.getId());
        }

        @Override
        public void onArticleMenuClick(Article article, View anchor) {
            calls.add("menu " + article.getId());
        }
    };

    /**
     * Builds article a1 with twelve comments, three similar articles and the tags Farming and
     * Weather, plus one 320 by 180 picture when withImage is set.
     */
    private static ArticleCard card(String summary, boolean withImage) {
        Article article = new Article("a1", "Pigs fly at dawn", summary, new Article.Source("The Daily", new Date()),
                withImage ? Collections.singletonList(new ArticleImage("http://localhost/a1.png", 320, 180))
                        : Collections.emptyList());
        article.commentCount = 12;
        article.similarCount = 3;
        article.tags = Arrays.asList("Farming", "Weather");
        return new ArticleCard(article, 2, null);
    }

    private static Comment comment(String id, String text) {
        return new Comment(id, 7, new Comment.Author("Ann", null), text, System.currentTimeMillis());
    }

    /**
     * Creates a holder of the given view type under parent, then binds the card to it.
     */
    private ArticleCardHolder bind(int viewType, ArticleCard card) {
        return bind((ArticleCardHolder) new ArticleViewHolderFactory().createViewHolder(parent, viewType), card);
    }

    /**
     * Binds with the shared service and listener and a layout manager on parent's context, in
     * TopNews mode, and returns the same holder so a test can bind it again.
     */
    private ArticleCardHolder bind(ArticleCardHolder holder, ArticleCard card) {
        holder.bind(service, card, listener, null, new ArticlePreviewLayoutManager(parent.getContext(), 0, 1),
                ArticleListMode.TopNews);
        return holder;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theSocialHeaderShowsTheSectionThenTheCommentThenTheBookmarksThenTheBump() {
        SocialData.ArticleBookmarks bookmarks = new SocialData.ArticleBookmarks(
                Collections.singletonList(new SocialData.ArticleBookmarks.Bookmark("Bo", null, "worth a read")),
                Collections.emptyList());
        String[] headers = {"Farm news", "Commented", "Bookmarked", "Bumped"};
        // Each step drops the source that led the step before: a section only at step 0, a comment
        // up to step 1, bookmarks up to step 2, and the bump at every step. So the header reads
        // Farm news, then Commented, Bookmarked and Bumped, showing that the section outranks the
        // comment, the comment the bookmarks, and the bookmarks the bump.
        for (int step = 0; step < headers.length; step++) {
            ArticleCard card = card("Snippet", false);
            card.section = step == 0 ? new HomeFeedSection("farm", "Farm news", null, 6, null) : null;
            card.socialData = new SocialData();
            card.socialData.comment = step <= 1 ? comment("c1", "So true") : null;
            card.socialData.articleBookmarks = step <= 2 ? bookmarks : null;
            card.socialData.bumped = true;
            ArticleCardHolder holder = bind(2, card);

            assertEquals(View.VISIBLE, holder.socialInfoInfo.getVisibility());
            assertEquals(headers[step], text(holder.socialInfoText));
            // The first child of the social body, or null when the body is empty.
            View body = holder.socialInfoBody.getChildCount() > 0 ? holder.socialInfoBody.getChildAt(0) : null;
            if (step <= 1) {
                // The comment is shown read-only on the card's background.
                assertEquals(holder.commentPreview.itemView, body);
                assertEquals("So true", text(holder.commentPreview.text));
            } else if (step == 2) {
                assertEquals("\"worth a read\"", text(((SocialInfoBookmark) body).txtText));
            } else {
                // The bump alone leaves no body to show.
                assertEquals(View.GONE, holder.socialInfoBody.getVisibility());
            }
        }
    }

    @Test
    public void bookmarkCollectionsNameTheHeader() {
        ArticleCard card = card("Snippet", false);
        card.socialData = new SocialData();
        card.socialData.articleBookmarks = new SocialData.ArticleBookmarks(Collections.emptyList(), Arrays.asList("Farms", "Later"));
        // With no bookmarks but two collection names, the header joins the names with a comma and
        // a space, and binding sets showSocialInfo.
        assertEquals("Farms, Later", text(bind(2, card).socialInfoText));
        assertTrue(card.showSocialInfo);
    }

    @Test
    public void aCompactCardHidesItsSnippetUnderAPictureAndASideCardShowsIt() {
        // Type 2 hides the snippet when the card has a picture, shows it without one, and hides an
        // empty summary even without a picture.
        assertEquals(View.GONE, bind(2, card("Snippet", true)).description.getVisibility());
        ArticleCardHolder plain = bind(2, card("Snippet", false));
        assertEquals(View.VISIBLE, plain.description.getVisibility());
        assertEquals("Snippet", text(plain.description));
        assertEquals(View.GONE, bind(2, card("", false)).description.getVisibility());

        assertEquals(View.VISIBLE, bind(106, card("Snippet", true)).description.getVisibility());
        // The side card with the picture shares four lines between title and snippet.
        ArticleCardHolder side = bind(105, card("Snippet", true));
        assertEquals(4, side.title.getMaxLines() + side.description.getMaxLines());
    }

    @Test
    public void aCardBoundAgainKeepsItsCommentAndAPlainArticleShowsNoneOfTheLastSource() {
        ArticleCard card = card("Snippet", false);
        card.socialData = new SocialData();
        card.socialData.comment = comment("c1", "So true");
        // Binding the same card twice must leave the comment preview as the body's first child,
        // not drop it.
        ArticleCardHolder holder = bind(bind(2, card), card);
        assertEquals(View.VISIBLE, holder.socialInfoInfo.getVisibility());
        assertEquals(View.VISIBLE, holder.socialInfoBody.getVisibility());
        assertEquals(holder.commentPreview.itemView, holder.socialInfoBody.getChildAt(0));

        // A card whose article has a null source must then clear the source line and hide the
        // avatar, so nothing of a1's source stays on the reused holder.
        bind(holder, new ArticleCard(new Article("a2", "Plain", "Snippet", null, Collections.emptyList()), 2, null));
        assertEquals("", text(holder.statusLine2));
        assertEquals(View.GONE, holder.avatar.getVisibility());
    }

    @Test
    public void aLaidOutCompactSideCardNarrowerThanItsPictureColumnStillShowsThePicture() {
        // Measures and lays out the type 103 holder at 480 by 400 pixels before binding, so the
        // bind meets a laid-out view; the card's width of 100 is still expected to keep the
        // picture visible.
        ArticleCardHolder narrow = (ArticleCardHolder) new ArticleViewHolderFactory().createViewHolder(parent, 103);
        narrow.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        narrow.itemView.layout(0, 0, 480, 400);
        ArticleCard small = card("Snippet", true);
        small.width = 100;
        assertEquals(View.VISIBLE, bind(narrow, small).imageContainer.getVisibility());
    }

    @Test
    public void tapsOnACardReachTheListenerWithItsArticle() {
        ArticleCard card = card("Snippet", true);
        card.socialData = new SocialData();
        card.socialData.comment = comment("c1", "So true");
        ArticleCardHolder holder = bind(2, card);

        // The title has no listener of its own: a tap on it is a tap on the card.
        assertFalse(holder.title.hasOnClickListeners());
        // Expected callbacks in order: the card opens a1; both comment counters report no comment
        // id; the second tag is Weather, heard only because TagsPanel forwards taps while it is
        // clickable; status reports the source; the comment preview carries c1; and write comment
        // asks to sign in until the service has a userName.
        holder.itemView.performClick();
        holder.statusComments.performClick();
        holder.statusCommentsCaption.performClick();
        holder.statusSimilar.performClick();
        ((TagsPanel) holder.tagsPanel).getChildAt(1).performClick();
        holder.status.performClick();
        holder.contextMenu.performClick();
        holder.commentPreview.itemView.performClick();
        holder.commentPreview.itemView.findViewById(R.id.write_comment).performClick();
        service.userName = "ann";
        holder.commentPreview.itemView.findViewById(R.id.write_comment).performClick();

        assertEquals(Arrays.asList("open a1", "comment a1 null", "comment a1 null", "similar a1", "tag Weather",
                "source a1", "menu a1", "comment a1 c1", "sign in", "write a1 c1"), calls);
    }
}
