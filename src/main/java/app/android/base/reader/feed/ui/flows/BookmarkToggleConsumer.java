/*
 * Reloads the bookmarks screen whenever a bookmark toggle event arrives, using the service,
 * preload query and collection held by the list's current data source.
 */
package app.android.base.reader.feed.ui.flows;

import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;

import app.android.base.reader.feed.ui.events.BookmarkToggleEvent;
import app.android.base.reader.feed.ui.sources.BookmarksDataSource;
import io.reactivex.functions.Consumer;

/** A bookmark was added or removed: the bookmarks screen loads its collection again. */
public final class BookmarkToggleConsumer implements Consumer<BookmarkToggleEvent> {
    public final BookmarksView view;

    public BookmarkToggleConsumer(BookmarksView view) {
        this.view = view;
    }

    @Override
    public void accept(BookmarkToggleEvent event) {
        // The cast requires the adapter's source to be a BookmarksDataSource. The event's article
        // and flag are never read.
        BookmarksDataSource source = (BookmarksDataSource) view.adapter.dataSource;
        view.updateCollection(source.service, source.preloadUrl, source.collection);
    }
}
