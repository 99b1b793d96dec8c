package app.android.base.reader.feed.ui.flows;

import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;

import app.android.base.reader.common.events.ContentAvailable;
import io.reactivex.functions.Consumer;

/** A page of the screen's bookmarks arrived: it shows the list, or its placeholder when the list holds nothing. */
public final class ContentAvailableConsumer implements Consumer<ContentAvailable> {
    public final BookmarksView view;

    public ContentAvailableConsumer(BookmarksView view) {
        this.view = view;
    }

    @Override
    public void accept(ContentAvailable event) {
        if (event.source == view.adapter.dataSource) {
            view.updateEmptyState();
        }
    }
}
