/*
 * Exercises the home feed against the stub server: that each served row lands in its own holder
 * kind with the served titles, and that taps on headers, menus, cards, tags, interest cells and
 * articles open the matching screens. It also checks that the search view follows configuration,
 * and that a failing server leaves the feed empty. Each test starts its own host. Tests wait
 * either on a condition with await or, when no condition signals the end, by pumping the main
 * looper with settle.
 */
package app.reader.mobile.core.promo.home;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.nativeflow.flows.DataProviderView;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import app.article.preview.DefaultViewHolder;
import app.article.preview.HomeFeedInterestsHolder;
import app.article.preview.SimilarArticleCardHolder;
import app.feed.ui.model.SectionDetailsModel;
import app.ui.articles.layout.grid.DoubleAltHolder;
import app.article.preview.RecommendedCardHolder;
import app.article.preview.SectionHeaderHolder;
import app.article.preview.FeedHeaderHolder;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import app.client.core.shared.feed.ui.models.ArticleListModel;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import app.ui.lists.ArticleListAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeViewControllerTest {
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();

    /**
     * Runs 40 rounds of idling the main looper with a 5 ms sleep between them, at least about 200
     * ms. This lets background work post its results to the main thread when there is nothing
     * specific to await.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The article title a preview slot or a card shows. */
    private static String title(View slot) {
        TextView title = slot.findViewById(R.id.article_title);
        // Falls back to the view with id title when the slot has no article_title view.
        return (title != null ? title : (TextView) slot.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void showsEachRowOfTheStubFeedInTheHolderOfItsKind() throws Exception {
        HostContext host = server.startHost();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        // Reads page 0 of the feed straight from the server, so the rows shown can be compared
        // with the JSON that was served.
        JsonArray served = JsonParser.parseReader(new InputStreamReader(
                new URL(server.baseUrl() + "homefeed?page=0").openStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("rows");

        ArticleListAdapter adapter = (ArticleListAdapter) list.getAdapter();
        Set<Class<?>> holders = new HashSet<>();
        // Visits 67 positions, taking each holder from FeedServerRule.row, and collects the
        // distinct holder classes seen.
        for (int position = 0; position < 67; position++) {
            RecyclerView.ViewHolder holder = FeedServerRule.row(list, position);
            holders.add(holder.getClass());
            // For grid rows, the first slot must show the title of the model's first article.
            if (adapter.getItem(position) instanceof ArticleListModel) {
                ArticleListModel row = (ArticleListModel) adapter.getItem(position);
                View first = holder.itemView.findViewById(R.id.article1);
                assertEquals(row.articles.get(0).article.getTitle().text, title(first));
            }
            // Only rows within the first served page are checked against the JSON. Later positions
            // get null and are skipped, as are served rows without an articles array. If the
            // holder has no article1 slot, its whole item view is searched for the title.
            JsonObject servedRow = position < served.size() ? served.get(position).getAsJsonObject() : null;
            if (servedRow != null && servedRow.has("articles")) {
                JsonObject firstArticle = servedRow.getAsJsonArray("articles").get(0).getAsJsonObject();
                View slot = holder.itemView.findViewById(R.id.article1);
                assertEquals(firstArticle.get("title").getAsString(), title(slot != null ? slot : holder.itemView));
            }
        }
        // One row of each of the 43 grid kinds and 19 other kinds, three short grid rows, two more
        // shared page sets; the list stops after the last page.
        settle();
        assertEquals(62, holders.size());
        assertEquals(67, adapter.getItemCount());
    }

    /** The feed's row of the given holder, scrolled into view. */
    private static RecyclerView.ViewHolder row(RecyclerView list, Class<?> type) throws InterruptedException {
        // Returns the first row whose holder is an instance of type, so subclasses also match.
        return FeedServerRule.firstRow(list, type::isInstance);
    }

    private static String shownFeedTitle(HostContext host) {
        return ((TextView) host.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aSectionHeadersSeeAllOpensTheSectionsFeed() throws Exception {
        HostContext host = server.startHost();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        // The first feed header offers "See all", and tapping it opens the Top stories feed, whose
        // first item describes the section with id "top".
        FeedHeaderHolder header = (FeedHeaderHolder) row(list, FeedHeaderHolder.class);
        assertEquals("See all", header.getLabelView().getText().toString());

        header.getLabelView().performClick();

        assertEquals("Top stories", shownFeedTitle(host));
        ArticleListAdapter section = (ArticleListAdapter) ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> section.getItemCount() > 0);
        assertEquals("top", ((SectionDetailsModel) section.getItem(0)).homeFeedSection.id);
    }

    @Test
    public void theSectionMenuAndTheInterestsCardOfferSectionsToOpen() throws Exception {
        HostContext host = server.startHost();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        SectionHeaderHolder menu = (SectionHeaderHolder) row(list, SectionHeaderHolder.class);

        // The section menu opens a dialog listing 8 sections. Picking the second one opens
        // Politics and dismisses the dialog.
        menu.getImageView().performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog sections = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(8, sections.getListView().getAdapter().getCount());
        shadowOf(sections.getListView()).performItemClick(1);
        assertEquals("Politics", shownFeedTitle(host));
        assertTrue(!sections.isShowing());

        host.onBackPressed();
        RecyclerView home = host.findViewById(R.id.recycler_view);
        // Resetting ShadowDialog clears the sections dialog, so the next wait is met only by the
        // dialog the recommended card opens.
        ShadowDialog.reset();
        row(home, RecommendedCardHolder.class).itemView.findViewById(R.id.newsfeed_recommended_card_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog topics = (AlertDialog) ShadowDialog.getLatestDialog();
        // The recommended card's button offers two topics.
        assertEquals(2, topics.getListView().getAdapter().getCount());
    }

    @Test
    public void aCardsSimilarCountAndTagOpenTheirFeeds() throws Exception {
        HostContext host = server.startHost();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);

        // The similar count opens "More like this", and the wait expects 7 items. Back on the home
        // list, the first tag of a default card opens the "harbour" feed with 3 items.
        row(list, SimilarArticleCardHolder.class).itemView.findViewById(R.id.status_similar).performClick();
        assertEquals("More like this", shownFeedTitle(host));
        ArticleListAdapter similar = (ArticleListAdapter) ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> similar.getItemCount() == 7); // the other arts stories

        host.onBackPressed();
        TagsPanel tags = row(list, DefaultViewHolder.class).itemView.findViewById(R.id.tags_panel);
        tags.getChildAt(0).performClick();
        assertEquals("harbour", shownFeedTitle(host));
        ArticleListAdapter tagged = (ArticleListAdapter) ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter();
        await(() -> tagged.getItemCount() == 3);
    }

    @Test
    public void anInterestCellOpensItsSection() throws Exception {
        HostContext host = server.startHost();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        RecyclerView cells = row(list, HomeFeedInterestsHolder.class).itemView.findViewById(R.id.homefeed_interests);
        // The interest row is ready once all three cells are laid out. Tapping the second cell's
        // text opens Outdoors.
        await(() -> cells.getChildCount() == 3);

        cells.getChildAt(1).findViewById(R.id.homefeed_interest_cell_text).performClick();

        assertEquals("Outdoors", shownFeedTitle(host));
    }

    @Test
    public void aTapOnAnArticleOpensIt() throws Exception {
        HostContext host = server.startHost();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        // The tapped title is read before the click, so it can be compared with the details
        // screen. Going back must restore the feed list.
        View second = row(list, DoubleAltHolder.class).itemView.findViewById(R.id.article2);
        String tapped = title(second);

        second.performClick();

        TextView opened = host.findViewById(R.id.details_title);
        assertNotNull(opened);
        assertEquals(tapped, opened.getText().toString());
        host.onBackPressed();
        assertNotNull(host.findViewById(R.id.recycler_view));
    }

    @Test
    public void searchShowsOnlyWhereTheConfigurationAllowsIt() {
        HostContext host = server.startHost();
        // With the default configuration, the home search icon is visible, while a flow view built
        // in Search mode hides its own search view. Once smart search is turned off in the shared
        // configuration, a TopNews flow view hides it too.
        assertEquals(View.VISIBLE, host.findViewById(R.id.search).getVisibility());
        assertEquals(View.GONE, flowView(host, ArticleListMode.Search).searchView.getVisibility());

        ServiceLocator.getInstance().getAppConfiguration().getFeatureFlags().setSmartSearchEnabled(false);
        assertEquals(View.GONE, flowView(host, ArticleListMode.TopNews).searchView.getVisibility());
    }

    private static DataProviderView flowView(HostContext host, ArticleListMode mode) {
        // Builds a flow view directly for a mode, without opening a screen, so only its search
        // view visibility is inspected.
        return new DataProviderView(new NativeSmartFlow(host, mode), mode, null, null,
                new ArticlePreviewLayoutManager(host, 0, 1), false);
    }

    @Test
    public void aFailingServerLeavesTheFeedEmpty() throws Exception {
        // Pointing the host at an unknown path under the server makes feed requests fail. With
        // nothing to await, settle gives them time before the empty adapter is checked.
        HostContext host = FeedServerRule.startHost(server.baseUrl() + "missing/");
        RecyclerView list = host.findViewById(R.id.recycler_view);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
