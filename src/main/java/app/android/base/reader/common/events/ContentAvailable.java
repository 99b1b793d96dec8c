package app.android.base.reader.common.events;

import app.android.base.reader.feed.ui.sources.FlowDataSource;

/** Posted on the app's event bus when a page of a list's content has arrived, even an empty one. */
public final class ContentAvailable {
    /** Where the list loaded the page from. */
    public final FlowDataSource source;

    public ContentAvailable(FlowDataSource source) {
        this.source = source;
    }
}
