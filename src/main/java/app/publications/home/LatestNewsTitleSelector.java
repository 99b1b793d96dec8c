/*
 * Returns the stored title string when the collection list contains a collection whose id is
 * "latest-news", and an empty string otherwise.
 */
package app.publications.home;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.feed.api.collections.CollectionList;

import java.util.Iterator;

import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LatestNewsTitleSelector implements Function<CollectionList, String> {
    public final String latestNewsTitle;

    public LatestNewsTitleSelector(String latestNewsTitle) {
        this.latestNewsTitle = latestNewsTitle;
    }

    @Override
    public final String apply(CollectionList collections) {
        Intrinsics.checkNotNullParameter(collections, "collections");
        Iterator it = collections.iterator();
        Object match;
        // Linear search that stops at the first match; an empty list leaves match null. For
        // example, with the ids "top" and "latest-news" the loop stops at the second one and the
        // stored title is returned.
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                Collection collection = (Collection) next;
                Intrinsics.checkNotNullExpressionValue(collection, "it");
                // areEqual is null-safe, so a collection with a null id does not match and does
                // not throw.
                if (Intrinsics.areEqual(collection.id, "latest-news")) {
                    match = next;
                    break;
                }
            } else {
                match = null;
                break;
            }
        }
        boolean found;
        if (match != null) {
            found = true;
        } else {
            found = false;
        }
        if (!found) {
            return "";
        }
        if (found) {
            return this.latestNewsTitle;
        }
        // Not reached, since one of the two checks above always returns.
        throw new NoWhenBranchMatchedException();
    }
}
