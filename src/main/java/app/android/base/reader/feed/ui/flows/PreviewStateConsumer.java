/*
 * On each preview state event, tells the bookmarks adapter that all its data changed, so the
 * visible rows bind again; the event object itself is not read.
 */
package app.android.base.reader.feed.ui.flows;

import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;

import app.android.base.reader.feed.ui.events.FeedPreviewStateUpdate;
import io.reactivex.functions.Consumer;

/** The previews' state changed: the bookmarks list binds its rows again. */
public final class PreviewStateConsumer implements Consumer<FeedPreviewStateUpdate> {
    public final BookmarksView view;

    public PreviewStateConsumer(BookmarksView view) {
        this.view = view;
    }

    @Override
    public void accept(FeedPreviewStateUpdate event) {
        view.adapter.notifyDataSetChanged();
    }
}
