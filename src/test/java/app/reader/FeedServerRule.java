package app.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.ServiceManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.Account;
import stubs.FeedServer;

/**
 * The stub server of stubs/ around each test (as a @Rule) or around a test class (as a @ClassRule),
 * the app's launcher activity started on a server, as the start does, and the wait for what its main
 * thread shows.
 */
public class FeedServerRule extends ExternalResource {
    private FeedServer server;

    @Override
    protected void before() throws IOException {
        start(0);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Starts the server on the port (0 for a free one); the rule stops the last one started. */
    public void start(int port) throws IOException {
        server = FeedServer.start(port);
    }

    public void stop() {
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public FeedServer get() {
        return server;
    }

    /** Points the app at the server of the URL. */
    public static void setServer(String url) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ServiceManager.SERVER_URL, url).commit();
    }

    /** Points the app at the server of the URL and starts its launcher activity. */
    public static HostContext startHost(String url) {
        setServer(url);
        return Robolectric.buildActivity(HostContext.class).setup().get();
    }

    /** The app's launcher activity, started on this server. */
    public HostContext startHost() {
        return startHost(baseUrl());
    }

    /** The app's launcher activity, started on this server with the fictional user signed in. */
    public HostContext startSignedIn() {
        AppStart.signIn(RuntimeEnvironment.getApplication(), Account.TOKEN);
        return startHost();
    }

    /** Runs the main thread's work until done holds; fails after 4000 rounds of 5 ms. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The reader activity the host asked for, started, once its page shows. */
    public static NewspaperView startedReader(HostContext host) throws InterruptedException {
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        NewspaperView reader = Robolectric.buildActivity(NewspaperView.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> reader.renderView.isReady());
        return reader;
    }

    /**
     * The list's row at the position, scrolled into view once the list holds it: a scroll past the
     * rows it holds is dropped, so a page still on its way would never show there.
     */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The first of the list's rows that matches, walked from the top so that the pages come in. */
    public static RecyclerView.ViewHolder firstRow(RecyclerView list, Predicate<RecyclerView.ViewHolder> match)
            throws InterruptedException {
        for (int position = 0; ; position++) {
            RecyclerView.ViewHolder holder = row(list, position);
            if (match.test(holder)) {
                return holder;
            }
        }
    }
}
