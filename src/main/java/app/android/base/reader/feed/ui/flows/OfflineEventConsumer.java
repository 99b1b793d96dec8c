package app.android.base.reader.feed.ui.flows;

import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;

import app.android.base.reader.common.events.OfflineEvent;
import io.reactivex.functions.Consumer;

/** Offline, the bookmarks screen shows its placeholder over a list that could not load. */
public final class OfflineEventConsumer implements Consumer<OfflineEvent> {
    public final BookmarksView view;

    public OfflineEventConsumer(BookmarksView view) {
        this.view = view;
    }

    @Override
    public void accept(OfflineEvent event) {
        view.updateEmptyState();
    }
}
