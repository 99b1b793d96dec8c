/*
 * Checks picture loading. Glide requests go through the app's ImageRequestManager, feed pictures
 * finish loading, and a picture answered with 404 fails while its row still shows its text. The
 * last two tests call UrlStreamFetcher directly through load, which records whichever callback
 * fires into a Result.
 */
package app.stream.url;

import static app.reader.FeedServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.request.Request;
import com.evsanor.hawgsillustrated.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;

import app.reader.FeedServerRule;
import app.reader.HostContext;
import app.reader.image.loader.module.ImageRequestManager;

@RunWith(RobolectricTestRunner.class)
public class UrlStreamFetcherTest {
    @ClassRule
    public static final FeedServerRule server = new FeedServerRule();

    @Test
    public void feedPicturesLoadThroughTheAppsGlideModuleAndA404RowStillShows() throws Exception {
        HostContext host = server.startHost();
        assertTrue(Glide.with(host) instanceof ImageRequestManager);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);

        // Row 3 is the card of a10, row 5 the card of a27, whose picture answers 404.
        list.scrollToPosition(3);
        // Row 3's picture must complete. Row 5's request is only awaited to stop running, since
        // its load fails.
        await(() -> picture(list, 3) != null && picture(list, 3).isComplete());
        list.scrollToPosition(5);
        await(() -> picture(list, 5) != null && !picture(list, 5).isRunning());
        // The request's text includes its model URL, which confirms that the stopped request is
        // the a27 picture and that it did not complete.
        assertTrue(picture(list, 5).toString().contains("UrlModel(url=" + server.baseUrl() + "images/a27.png)"));
        assertFalse(picture(list, 5).isComplete());
        View row = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Regional rail line to add evening services", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anHttpErrorFailsWithGlidesHttpException() {
        Result result = load(new UrlStreamFetcher(new UrlModel(server.baseUrl() + "images/a27.png")));
        // The failure wraps Glide's HttpException as its cause, carrying the 404 status.
        assertEquals(404, ((HttpException) result.failure.getCause()).getStatusCode());
    }

    @Test
    public void aCancelledLoadFailsWithoutAStream() {
        UrlStreamFetcher fetcher = new UrlStreamFetcher(new UrlModel(server.baseUrl() + "images/a1.png"));
        // Cancelling before loading makes the load fail with a plain IOException cause and no
        // stream.
        fetcher.cancel();
        Result result = load(fetcher);
        assertNull(result.data);
        assertEquals(IOException.class, result.failure.getCause().getClass());
    }

    /**
     * Filled in by the callback. Its fields are read as soon as loadData returns, so only
     * callbacks made before then are seen.
     */
    private static final class Result {
        InputStream data;
        Exception failure;
    }

    private static Result load(UrlStreamFetcher fetcher) {
        Result result = new Result();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                result.data = data;
            }

            @Override
            public void onLoadFailed(Exception e) {
                result.failure = e;
            }
        });
        // Cleanup runs once loadData has returned, whatever the outcome.
        fetcher.cleanup();
        return result;
    }

    /** The Glide request of the first picture in the row at the position. */
    private static Request picture(RecyclerView list, int position) {
        // Null when the row has no holder yet, for example before it is scrolled into view.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : picture(holder.itemView);
    }

    private static Request picture(View view) {
        // Searches depth first and returns the first Glide request stored in a view's custom view
        // target tag, or null if the tree has none.
        if (view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request) {
            return (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Request request = picture(((ViewGroup) view).getChildAt(i));
            if (request != null) {
                return request;
            }
        }
        return null;
    }
}
