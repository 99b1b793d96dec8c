package app.android.base.reader.feed.ui.sources;

import android.net.Uri;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** The bookmarks of one of a user's collections, as feed rows: its saved page sets, then its articles. */
public class BookmarksDataSource extends HomeFeedDataSource {
    /** The feed's query for the user's bookmarks, such as "bookmarks=harbourfan". */
    public final String preloadUrl;
    public final Collection collection;

    public BookmarksDataSource(Service service, String preloadUrl, Collection collection) {
        super(service, preloadUrl + "&collection=" + Uri.encode(collection.id));
        this.preloadUrl = preloadUrl;
        this.collection = collection;
    }
}
