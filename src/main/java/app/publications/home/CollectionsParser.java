/*
 * Parses a JSON array of collections into a CollectionList; one shared, stateless instance serves
 * as an RxJava map step.
 */
package app.publications.home;

import com.google.gson.JsonElement;

import app.feed.api.collections.CollectionList;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionsParser implements Function<JsonElement, CollectionList> {
    public static final CollectionsParser instance = new CollectionsParser();

    @Override
    public final CollectionList apply(JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(jsonElement, "it");
        // getAsJsonArray throws IllegalStateException when the element is not an array, which
        // fails the stream.
        return CollectionList.parse(jsonElement.getAsJsonArray(), true);
    }
}
