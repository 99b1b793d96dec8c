/*
 * Checks how the home screen view model pages in interests and keeps them when loading fails.
 * loadFirstPage starts a host, takes the home screen's view model and waits until results hold a
 * Success and the service config has its config URL. success() casts the current result, so it
 * fails if the result is not a Success.
 */
package app.publications.home;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.Resource;
import app.core.interests.model.Interest;
import app.reader.FeedServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenViewModelTest {
    @Rule
    public final FeedServerRule server = new FeedServerRule();
    private HomeScreenViewModel model;

    @Before
    public void loadFirstPage() throws Exception {
        model = Screens.showHome(server.startHost()).viewModel;
        // Both conditions are awaited because the interests and the service config load
        // separately.
        await(() -> model.results.getValue() instanceof Resource.Success && model.serviceConfig.configUrl != null);
    }

    private Resource.Success<List<Interest>> success() {
        return (Resource.Success<List<Interest>>) model.results.getValue();
    }

    @Test
    public void interestsPageInUntilAPageIsNotFull() throws Exception {
        assertEquals(server.baseUrl() + "terms", model.termsUrl);
        assertEquals(server.baseUrl() + "terms", model.serviceConfig.termsUrl);
        assertEquals(server.baseUrl() + "client-settings", model.serviceConfig.configUrl);
        // The first page brings 5 interests and more to come; one more load brings 3, giving 8,
        // and hasMore turns false.
        assertEquals(5, success().getData().size());
        assertTrue(success().getHasMore());

        model.loadMoreInterests();
        await(() -> success().getData().size() == 8);
        assertFalse(success().getHasMore());
        assertEquals("Outdoors", success().getData().get(7).name);

        // With nothing more to load, a further call must leave the result equal to the one before,
        // checked after idling.
        Resource<List<Interest>> last = model.results.getValue();
        model.loadMoreInterests();
        Screens.idle();
        assertEquals(last, model.results.getValue());
    }

    @Test
    public void aServerErrorKeepsTheLoadedInterestsWithItsMessage() throws Exception {
        List<Interest> loaded = success().getData();
        // Stopping the server makes the next page fail; the Error must carry the message and keep
        // the interests already loaded.
        server.stop();
        model.loadMoreInterests();
        await(() -> model.results.getValue() instanceof Resource.Error);
        Resource.Error<List<Interest>> error = (Resource.Error<List<Interest>>) model.results.getValue();
        assertEquals("The server could not be reached.", error.getMessage());
        assertEquals(loaded, error.getData());
    }
}
