package app.android.base.reader.feed.ui.flows;

import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;

import app.android.base.reader.common.events.ContentAvailable;
import io.reactivex.functions.Consumer;

/** A page of bookmarks arrived: the screen shows the list, or its placeholder when the list holds nothing. */
public final class ContentAvailableConsumer implements Consumer<ContentAvailable> {
    public final BookmarksView view;

    public ContentAvailableConsumer(BookmarksView view) {
        this.view = view;
    }

    @Override
    public void accept(ContentAvailable event) {
        view.updateEmptyState();
    }
}
