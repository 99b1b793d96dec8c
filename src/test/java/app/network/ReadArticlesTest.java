/*
 * Checks that reading an article uploads read statistics for the signed-in user to the test
 * server. start points the app at the rule's server and makes RxJava's io scheduler a trampoline,
 * so the upload runs on the calling thread and has finished when the tests check the server; stop
 * resets the plugins. readAnArticle starts a host, opens the card at position 3, checks that its
 * page shows and backs out.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.NetworkReachability;
import app.reader.AppStart;
import app.reader.FeedServerRule;
import app.reader.HostContext;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.Account;

@RunWith(RobolectricTestRunner.class)
public class ReadArticlesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final FeedServerRule server = new FeedServerRule();

    @Before
    public void start() throws Exception {
        // The server address must be set before any activity is built, so the app's requests reach
        // this rule's server.
        FeedServerRule.setServer(server.baseUrl());
        // The upload runs as soon as the article page is left.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stop() {
        // Resetting undoes the scheduler handler so it does not leak into later test classes.
        RxJavaPlugins.reset();
    }

    /** Opens the feed's card of a10 and leaves its page. */
    private void readAnArticle() throws InterruptedException {
        HostContext host = Robolectric.buildActivity(HostContext.class).setup().get();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        FeedServerRule.row(list, 3).itemView.performClick();
        assertNotNull(host.findViewById(R.id.details_title));
        host.onBackPressed();
    }

    @Test
    public void readingAnArticleUploadsItsStatisticsForTheSignedInUser() throws Exception {
        // The user signs in before reading; the server keeps uploads per user name and must hold
        // exactly one entry, for a10.
        AppStart.signIn(app, Account.TOKEN);
        readAnArticle();
        JsonArray stored = server.get().readArticles.stored.get(Account.USER_NAME);
        assertEquals(1, stored.size());
        assertEquals("a10", stored.get(0).getAsJsonObject().get("articleId").getAsString());
    }

    @Test
    public void anUploadTheServerRefusesFails() {
        // A token the server refuses makes sendStatistics return false; exactly one request
        // reached the server and nothing was stored.
        AppStart.signIn(app, "not-" + Account.TOKEN);
        assertFalse(new ReadArticlesSender(new NetworkReachability(app)).sendStatistics("[{\"articleId\":\"a1\"}]"));
        assertEquals(1, server.get().readArticles.requests.get());
        assertTrue(server.get().readArticles.stored.isEmpty());
    }

    @Test
    public void withNobodySignedInNothingIsSent() throws Exception {
        // With nobody signed in the request count stays zero, so no upload is even tried.
        readAnArticle();
        assertEquals(0, server.get().readArticles.requests.get());
    }
}
