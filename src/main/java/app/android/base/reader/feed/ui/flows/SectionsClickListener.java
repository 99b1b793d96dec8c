/*
 * On click, requests the user's bookmark collections from the service and parses the "collections"
 * array into Collection objects. It then switches to the main thread and shows a selection dialog
 * of their names, and the choice makes the bookmarks view load that collection. The subscription
 * joins the view's disposables, so it ends with them.
 */
package app.android.base.reader.feed.ui.flows;

import android.view.View;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.article.dialog.SelectionDialog;
import app.data.extensions.DataExtensions;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Offers the user's bookmark collections, "all" first, from the server; the one picked shows. */
public final class SectionsClickListener implements View.OnClickListener {
    public final BookmarksView view;
    public final Service service;
    public final String preloadUrl;

    public SectionsClickListener(BookmarksView view, Service service, String preloadUrl) {
        this.view = view;
        this.service = service;
        this.preloadUrl = preloadUrl;
    }

    @Override
    public void onClick(View v) {
        // preloadUrl is appended after "?" as the query string. A failed request or parse only
        // prints its stack trace, so no dialog appears.
        view.disposables.add(DataExtensions.request(service, "bookmarks/collections?" + preloadUrl)
                .map(json -> new Gson().fromJson(json.getAsJsonObject().get("collections"), Collection[].class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collections -> {
                    List<String> ids = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (Collection collection : collections) {
                        ids.add(collection.id);
                        names.add(collection.name);
                    }
                    // The dialog hands back an id, and ids.indexOf turns it into the matching
                    // array index, because ids was filled in array order. With duplicate ids, the
                    // first match wins.
                    SelectionDialog.show(view.getContext(), view.getResources().getString(R.string.bookmarks), ids, names,
                            id -> view.updateCollection(service, preloadUrl, collections[ids.indexOf(id)]));
                }, Throwable::printStackTrace));
    }
}
