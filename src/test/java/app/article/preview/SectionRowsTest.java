/*
 * Checks, under Robolectric, how section, recommendation and text rows of the article list look
 * and react once built and bound. Each test gets a holder through bound(), which turns a layout
 * name into a view type, has the factory inflate that row into a themed FrameLayout and binds a
 * model with one shared listener; assertions then read child views by id. The listener records
 * each callback as a string in heard, so click tests compare that list in call order. JUnit makes
 * a new test object for each test, so heard starts empty every time.
 */
package app.article.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.feed.ui.model.FeedHeaderModel;
import app.feed.ui.model.HomeSectionModel;
import app.feed.ui.model.SectionDetailsModel;
import app.news.mobile.client.ui.article.model.EmptyTextModel;
import app.news.mobile.client.ui.article.model.RecommendedModel;
import app.news.mobile.client.ui.article.model.SimpleTextModel;

@RunWith(RobolectricTestRunner.class)
public class SectionRowsTest {
    /**
     * Inflating into a parent whose context carries the app theme lets the row layouts resolve
     * their theme attributes.
     */
    private final FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App));
    private final List<String> heard = new ArrayList<>();
    /**
     * Only these two callbacks are overridden; each appends a tag with its argument, "open
     * <section id>" or "choose <addMore>", so a test can check both which callback fired and with
     * what.
     */
    private final ArticleListener listener = new ArticleListener() {
        @Override
        public void openHomeFeedSection(HomeFeedSection section) {
            heard.add("open " + section.id);
        }

        @Override
        public void onChooseInterests(boolean addMore) {
            heard.add("choose " + addMore);
        }
    };

    /**
     * The unchecked cast is needed because the factory's return type does not carry ArticleModel
     * as its type argument.
     */
    @SuppressWarnings("unchecked")
    private ArticleViewHolder<ArticleModel> bound(String layout, ArticleModel model) {
        ArticleViewHolder<ArticleModel> holder = (ArticleViewHolder<ArticleModel>)
                new ArticleViewHolderFactory().createViewHolder(parent, BaseViewHolderFactory.viewTypeOf(layout));
        // Every test binds with the same service, a null fourth argument, a preview layout manager
        // and the TopNews list mode, so only the layout name and model differ between tests.
        holder.bind(new Service("test", "http://localhost/"), model, listener, null,
                new ArticlePreviewLayoutManager(parent.getContext(), 0, 1), ArticleLayoutModes.ArticleListMode.TopNews);
        return holder;
    }

    private static View view(ArticleViewHolder<?> holder, int id) {
        return holder.itemView.findViewById(id);
    }

    /**
     * The cast means an id that is not a TextView fails with ClassCastException, and an id missing
     * from the row fails with NullPointerException.
     */
    private static String text(ArticleViewHolder<?> holder, int id) {
        return ((TextView) view(holder, id)).getText().toString();
    }

    @Test
    public void sectionTitlesShowTheCategoryIconOrElseTheStripe() {
        // The sports section has a non-empty subtitle, "Clubs", and the test expects both the icon
        // and the subtitle to be visible.
        ArticleViewHolder<ArticleModel> sports = bound("SectionTitle",
                new SectionDetailsModel(5, new HomeFeedSection("sports", "Sports", "Clubs", 6, "Sports")));
        assertEquals(View.VISIBLE, view(sports, R.id.title_icon).getVisibility());
        assertEquals(View.VISIBLE, view(sports, R.id.sub_title).getVisibility());

        // With an empty subtitle the title text stays, but the icon and subtitle are expected to
        // be GONE, not INVISIBLE, so they take no space in the row.
        ArticleViewHolder<ArticleModel> weather = bound("SectionTitle",
                new SectionDetailsModel(5, new HomeFeedSection("weather", "Weather", "", 6, "Weather")));
        assertEquals("Weather", text(weather, R.id.title));
        assertEquals(View.GONE, view(weather, R.id.title_icon).getVisibility());
        assertEquals(View.GONE, view(weather, R.id.sub_title).getVisibility());
    }

    @Test
    public void aStyledTitleBoldsTheSectionAndOpensIt() {
        ArticleViewHolder<ArticleModel> holder = bound("StyledTitle",
                new HomeSectionModel(7, new HomeFeedSection("arts", "Arts", null, 6, "Arts")));
        // The text is read as Spanned because the bold styling sits in spans, which a plain String
        // would drop.
        Spanned title = (Spanned) ((TextView) view(holder, R.id.title)).getText();
        assertEquals("More from Arts", title.toString());
        // Only the first StyleSpan is checked; its range must cover exactly "Arts", which in "More
        // from Arts" runs from index 10 to 14, after the ten characters of "More from ".
        StyleSpan bold = title.getSpans(0, title.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("Arts", title.subSequence(title.getSpanStart(bold), title.getSpanEnd(bold)).toString());

        // The click goes to the whole row, not a child view, and must call openHomeFeedSection
        // with the bound section, giving "open arts".
        holder.itemView.performClick();
        assertEquals("open arts", heard.get(0));
    }

    @Test
    public void theRecommendedCardFollowsTheReadersInterests() {
        // All three cards share one id and differ only in state, so any difference in their text
        // comes from the state.
        ArticleViewHolder<ArticleModel> none = bound("Recommended", new RecommendedModel(9, RecommendedModel.State.NO_INTERESTS));
        ArticleViewHolder<ArticleModel> failed = bound("Recommended", new RecommendedModel(9, RecommendedModel.State.NO_RECOMMENDATIONS));
        ArticleViewHolder<ArticleModel> few = bound("Recommended", new RecommendedModel(9, RecommendedModel.State.FEW_INTERESTS));
        assertEquals("Choose interests", text(none, R.id.newsfeed_recommended_card_button));
        // The no-interests and no-recommendations cards are compared with each other rather than
        // with fixed text, so the test only requires that both show the same second title.
        assertEquals(text(none, R.id.newsfeed_recommended_card_second_title), text(failed, R.id.newsfeed_recommended_card_second_title));
        assertEquals("Add interests", text(few, R.id.newsfeed_recommended_card_button));

        // The clicks run in this order, so heard must read "choose false" and then "choose true":
        // the no-interests button chooses, the few-interests button adds more.
        view(none, R.id.newsfeed_recommended_card_button).performClick();
        view(few, R.id.newsfeed_recommended_card_button).performClick();
        assertEquals(List.of("choose false", "choose true"), heard);
    }

    @Test
    public void headerAndTextRowsShowTheirTexts() {
        ArticleViewHolder<ArticleModel> header = bound("HeaderText",
                new FeedHeaderModel(4, "business", app.article.models.SectionModel.Type.MULTISECTION, "Business", "Trade", false));
        assertEquals("Business", text(header, R.id.title));
        assertEquals("Trade", text(header, R.id.description));
        assertEquals(View.GONE, view(header, R.id.label).getVisibility());

        // Each text row is bound and read in one expression; ShowMore reuses EmptyTextModel but
        // reads its button label, not a text view.
        assertEquals("A note", text(bound("SimpleText", new SimpleTextModel("n", 11, "A note")), R.id.text));
        assertTrue(text(bound("EmptyText", new EmptyTextModel("e", 10)), R.id.text).isEmpty());
        assertEquals("Show more", text(bound("ShowMore", new EmptyTextModel("m", 13)), R.id.show_more_button));
    }
}
