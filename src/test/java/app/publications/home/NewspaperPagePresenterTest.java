/*
 * Checks the newspaper page that NewspaperPagePresenter fills from the test server. The server is
 * a @ClassRule, so one server serves every test in the class, while each test starts its own host.
 * open() shows the details screen for a newspaper id and waits until the title leaves its
 * "Loading…" text. The tests cover opening the page from a source's title, toggling the favourite,
 * a newspaper with an empty or private latest news, an unknown id, and a free newspaper with no
 * related editions.
 */
package app.publications.home;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.client.mobile.reader.bus.EventBus;
import app.core.events.FavoriteChangedEvent;
import app.news.mobile.client.data.article.Article;
import app.data.extensions.DataExtensions;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class NewspaperPagePresenterTest {
    /**
     * As the server is shared by the class, a change one test makes on it can be seen by the
     * others; the favourite test ends with the favourite off.
     */
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();
    private HostContext host;

    private TextView text(int id) {
        return host.findViewById(id);
    }

    /** Shows the newspaper's page as the details screen, and waits for its product to load. */
    private void open(String cid) throws InterruptedException {
        host = server.startHost();
        host.show(ServiceLocator.getInstance().getScreenFactory().createDetailsScreen(NewspaperPagePresenter.arguments(cid)));
        // The loading text must show at once, before anything has come back from the server.
        assertEquals("Loading…", text(R.id.newspaper_title).getText().toString());
        await(() -> !text(R.id.newspaper_title).getText().toString().equals("Loading…"));
    }

    @Test
    public void aSourceFeedsTitleOpensItsNewspapersPage() throws Exception {
        host = server.startHost();
        // The article carries only a source name; the source click and then the title tap must
        // open that newspaper's page.
        Article article = new Article("a1", "t", null, new Article.Source("The Ridgeline Courier", null), null);
        new NativeFlowPresenter(host).onSourceClick(article);
        text(R.id.tv_title).performClick();
        // The related editions arrive after the title, so the test waits for the line containing
        // "Valley".
        await(() -> host.findViewById(R.id.newspaper_related) != null
                && text(R.id.newspaper_related).getText().toString().contains("Valley"));

        assertEquals("The Ridgeline Courier", text(R.id.newspaper_title).getText().toString());
        // The title's background must be a ColorDrawable of the newspaper's colour.
        assertEquals(Color.parseColor("#2E5E8C"), ((ColorDrawable) text(R.id.newspaper_title).getBackground()).getColor());
        // The related editions are expected one per line, joined by newlines.
        assertEquals("The Ridgeline Courier Weekend\nThe Ridgeline Courier Valley Edition\nThe Marrowby Ledger",
                text(R.id.newspaper_related).getText().toString());
        // The product text loads separately, so it is awaited until it is non-empty.
        await(() -> text(R.id.newspaper_product).length() > 0);
        assertEquals("On sale for 1.99", text(R.id.newspaper_product).getText().toString());
    }

    @Test
    public void theFavouriteTogglesOnTheServerAndTellsTheApp() throws Exception {
        open("ridgeline-courier");
        CheckBox favorite = host.findViewById(R.id.newspaper_favorite);
        // The checkbox stays disabled until the favourite state has loaded.
        await(favorite::isEnabled);
        assertFalse(favorite.isChecked());
        assertEquals("The Ridgeline Courier is among my favourites", favorite.getText().toString());
        AtomicInteger changes = new AtomicInteger();
        // Counts each FavoriteChangedEvent, so every toggle must publish exactly one.
        EventBus.instance.listen(FavoriteChangedEvent.class).subscribe(event -> changes.incrementAndGet());

        // A click disables the checkbox until the server answers; then it is enabled, checked, and
        // one event has been sent.
        favorite.performClick();
        assertFalse(favorite.isEnabled());
        await(() -> changes.get() == 1 && favorite.isEnabled());
        assertTrue(favorite.isChecked());
        // The second click turns the favourite off again, and the count reaches 2.
        favorite.performClick();
        await(() -> changes.get() == 2 && favorite.isEnabled());
        assertFalse(favorite.isChecked());
    }

    @Test
    public void withoutALatestNewsCollectionTheTitleIsEmpty() throws Exception {
        open("quillfield-post"); // its latest news holds nothing
        assertEquals("", text(R.id.newspaper_title).getText().toString());
        // Its latest news is private; its page opens from its name on its issue screen.
        host = server.startHost();
        Bundle arguments = new Bundle();
        arguments.putString(NativeFlowPresenter.ISSUE_CID, "tessaly-dispatch");
        host.show(ServiceLocator.getInstance().getScreenFactory().createIssueScreen(arguments));
        ((ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // The tap goes to the first child of the issue screen's root view; the test then waits for
        // the newspaper page to exist and finish loading.
        await(() -> host.findViewById(R.id.newspaper_title) != null && !text(R.id.newspaper_title).getText().toString().equals("Loading…"));
        assertEquals("", text(R.id.newspaper_title).getText().toString());
    }

    @Test
    public void anUnknownNewspaperShowsTheError() throws Exception {
        open("no-such-paper");
        // For an unknown id the error message takes the title's place.
        assertEquals("The server could not be reached.", text(R.id.newspaper_title).getText().toString());
    }

    @Test
    public void aFreeNewspaperWithoutRelatedEditions() throws Exception {
        host = server.startHost();
        Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        // The presenter is built without a screen; load() starts its work and the test waits for
        // the product, the newspaper and a successful related-editions entry cached under the
        // service and id.
        NewspaperPagePresenter presenter = new NewspaperPagePresenter(host, service, "brackenmoor-gazette");
        presenter.load();
        await(() -> presenter.productLoaded.getValue() && presenter.currentNewspaper.getValue() != null
                && DataExtensions.isSuccess(presenter.getRelatedCache().get(new Pair<>(service, "brackenmoor-gazette"))));
        // A free newspaper has no product details, and its related editions are empty.
        assertNull(presenter.productDetails);
        assertTrue(presenter.relatedEditions.getValue().isEmpty());
    }
}
