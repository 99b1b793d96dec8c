/*
 * Drives the search screen against the stub feed server and checks what its two result tabs show.
 * Before each test a fresh host is started and search is opened from the home feed. A test then
 * submits a query through search, which waits until the view model reports loading done and both
 * lookups succeeded. The helpers read results from each tab's adapter data rather than from drawn
 * views, except carousel and texts, which read the cells currently attached to a carousel.
 */
package app.reader.mobile.core.content.settings.view;

import static app.reader.FeedServerRule.await;
import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.IntStream;

import app.core.Resource;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.publications.home.HomeScreenViewModel;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import app.reader.mobile.common.reading.nativeflow.blocks.SearchHeaderModel;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    /**
     * Stories for "market" in the default order; the sort test expects the third, first, then
     * second of these after choosing the next sort option.
     */
    private static final List<String> MARKET_BY_RELEVANCE = asList("Market hall roof repairs finished ahead of schedule",
            "Night market returns to the riverside", "Town council approves a new footbridge over the river");
    /**
     * One server serves every test in the class, while the host is rebuilt before each test.
     */
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();
    private HostContext host;

    /** The app started, and its search opened with the home feed's search icon. */
    @Before
    public void openSearch() throws Exception {
        host = server.startHost();
        host.findViewById(R.id.search).performClick();
    }

    /**
     * The query is submitted the way the keyboard's search key would. The wait treats a null
     * loading value as still loading, because null is not Boolean.FALSE.
     */
    private void search(String query) throws Exception {
        EditText box = host.findViewById(R.id.search_query);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeScreenViewModel model = HomeScreenViewModel.of(host);
        await(() -> model.observeLoading().getValue() == Boolean.FALSE && model.observeInterests().getValue() instanceof Resource.Success
                && model.observePublicationsSearch().getValue() instanceof Resource.Success);
    }

    /** The list of all results (tab 0) or of the stories alone (1). */
    private RecyclerView list(int tab) {
        // Each child of the results pager holds one tab's own list, so the tab number doubles as
        // the child index.
        return ((ViewGroup) host.findViewById(R.id.search_results)).getChildAt(tab).findViewById(R.id.search_results_articles_items_view);
    }

    private SearchResultsArticlesAdapter adapter(int tab) {
        return (SearchResultsArticlesAdapter) list(tab).getAdapter();
    }

    private List<String> titles(int tab) {
        // Only ArticleCard rows count as stories, so header, carousel and sorting rows are
        // skipped.
        return adapter(tab).mData.stream().filter(block -> block.model instanceof ArticleCard)
                .map(block -> ((ArticleCard) block.model).article.getTitle().text).collect(toList());
    }

    private List<Object> headers(int tab) {
        // Takes the first getHeaderCount rows. SearchHeaderModel rows become their type and other
        // rows their simple class name, which is why expected lists mix enum constants and
        // strings.
        return adapter(tab).mData.subList(0, adapter(tab).getHeaderCount()).stream().map(block -> block.model instanceof SearchHeaderModel
                ? ((SearchHeaderModel) block.model).type : block.model.getClass().getSimpleName()).collect(toList());
    }

    /** Row 1 (publications) or 3 (interests) of all results, once shown, and its carousel's cells. */
    private RecyclerView carousel(int position) throws Exception {
        // Scrolling first makes a holder exist for the row. Position 1 reads the publications
        // carousel and any other position the interests carousel.
        list(0).scrollToPosition(position);
        await(() -> list(0).findViewHolderForAdapterPosition(position) != null);
        RecyclerView cells = list(0).findViewHolderForAdapterPosition(position).itemView
                .findViewById(position == 1 ? R.id.publications_carousel : R.id.nested_interests_carousel);
        await(() -> cells.getChildCount() > 0);
        return cells;
    }

    private static List<String> texts(RecyclerView cells, int id) {
        // Reads only cells that are laid out, so a carousel wider than the screen yields a prefix
        // of its items.
        return IntStream.range(0, cells.getChildCount())
                .mapToObj(i -> ((TextView) cells.getChildAt(i).findViewById(id)).getText().toString()).collect(toList());
    }

    @Test
    public void searchShowsTheMatchingStoriesWithThePublicationsAndInterests() throws Exception {
        // "or" matches publications, interests and stories, so all three header groups appear in
        // the all-results tab.
        search("or");
        assertEquals(asList(SearchHeaderModel.Type.SEARCH_PUBLICATIONS, "PublicationsCarouselModel", SearchHeaderModel.Type.SEARCH_INTERESTS,
                "InterestsCarouselModel", SearchHeaderModel.Type.SEARCH_STORIES), headers(0));
        assertEquals(asList("Brackenmoor Gazette", "The Orvane Sentinel"), texts(carousel(1), R.id.publication_title));
        assertEquals(asList("Top stories", "Sports", "Transport", "Outdoors"), texts(carousel(3), R.id.interest_name));
        ImageView picture = carousel(3).getChildAt(0).findViewById(R.id.interest_picture);
        // The interest picture loads asynchronously, so a null drawable right after binding is
        // expected and waited out.
        await(() -> picture.getDrawable() != null);
        // The stories tab has a sorting row as its only header, and its first page is exactly one
        // page in size, matching the all-results tab story for story.
        assertEquals(asList("SortingModel"), headers(1));
        assertEquals(HomeScreenViewModel.ARTICLES_PAGE_SIZE, titles(1).size());
        assertEquals(titles(0), titles(1));
        assertEquals("School choir prepares for its holiday concert", titles(1).get(0));
    }

    @Test
    public void changingTheSortOrderReordersTheStories() throws Exception {
        search("market");
        assertEquals(MARKET_BY_RELEVANCE, titles(1));
        // The sorting spinner only exists once the stories tab is shown.
        host.findViewById(R.id.search_tab_articles).performClick();
        await(() -> host.findViewById(R.id.publications_sorting_spinner) != null);
        ((Spinner) host.findViewById(R.id.publications_sorting_spinner)).setSelection(1);
        // Waiting for a list that differs from the relevance order makes sure the resorted page
        // has arrived, not the stale one.
        await(() -> titles(1).size() == 3 && !titles(1).equals(MARKET_BY_RELEVANCE));
        assertEquals(asList(MARKET_BY_RELEVANCE.get(2), MARKET_BY_RELEVANCE.get(0), MARKET_BY_RELEVANCE.get(1)), titles(1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        search("or");
        List<String> first = titles(1);
        host.findViewById(R.id.search_tab_articles).performClick();
        // Reaching the last item triggers the next page. The count must double, with the first
        // page kept unchanged as its prefix.
        list(1).scrollToPosition(adapter(1).getItemCount() - 1);
        await(() -> titles(1).size() == 2 * HomeScreenViewModel.ARTICLES_PAGE_SIZE);
        assertEquals(first, titles(1).subList(0, first.size()));
    }

    @Test
    public void tappingAPublicationOrAnInterestOpensIt() throws Exception {
        search("or");
        // Tapping the first publication cell opens that publication. The title is awaited because
        // the publication screen fills it in after opening.
        carousel(1).getChildAt(0).performClick();
        await(() -> host.findViewById(R.id.newspaper_title) != null
                && "Brackenmoor Gazette".contentEquals(((TextView) host.findViewById(R.id.newspaper_title)).getText()));

        // After going back, the second interest cell opens the Sports feed and leaves "sports" as
        // the only selected id.
        host.onBackPressed();
        carousel(3).getChildAt(1).performClick();
        await(() -> host.findViewById(R.id.tv_title) != null);
        assertEquals("Sports", ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(asList("sports"), HomeScreenViewModel.of(host).getSelectedIds());
    }

    @Test
    public void headerRowsFollowWhatTheSearchFinds() throws Exception {
        search("market");
        // "market" finds stories only, so just the stories header is shown. "zzz" finds nothing,
        // leaving both tabs empty with the loading indicator gone.
        assertEquals(asList(SearchHeaderModel.Type.SEARCH_STORIES), headers(0));
        search("zzz");
        assertEquals(asList(), adapter(0).mData);
        assertEquals(asList(), adapter(1).mData);
        assertEquals(View.GONE, host.findViewById(R.id.search_results_articles_loading_status_view).getVisibility());
        search("");
        // An empty query shows only the interests header and carousel, two rows in all, with no
        // stories section.
        assertEquals(asList(SearchHeaderModel.Type.SEARCH_INTERESTS, "InterestsCarouselModel"), headers(0));
        assertEquals(2, adapter(0).mData.size());
    }

    @Test
    public void storiesOfAnotherQueryAreNotShown() throws Exception {
        search("market");
        assertEquals(3, adapter(1).currentArticles().size());
        // The query is changed on the view model without running a search. The stories of "market"
        // must vanish at once, with no wait.
        HomeScreenViewModel.of(host).getSearchQuery().setValue("harbour");
        assertEquals(0, adapter(1).currentArticles().size());
    }
}
