/*
 * Keeps the service, preload query and collection given at construction, and on each click asks
 * the bookmarks view to load that same collection.
 */
package app.android.base.reader.feed.ui.flows;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** The bookmarks screen's action button: back to the collection the screen opened on. */
public final class CollectionClickListener implements View.OnClickListener {
    public final BookmarksView view;
    public final Service service;
    public final String preloadUrl;
    public final Collection collection;

    public CollectionClickListener(BookmarksView view, Service service, String preloadUrl, Collection collection) {
        this.view = view;
        this.service = service;
        this.preloadUrl = preloadUrl;
        this.collection = collection;
    }

    @Override
    public void onClick(View v) {
        // The fields are final, so every click reloads the collection set at construction, even
        // after the sections dialog has switched the view to another one.
        view.updateCollection(service, preloadUrl, collection);
    }
}
