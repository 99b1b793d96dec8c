package app.publications.home;

import com.google.gson.JsonElement;

import app.feed.api.collections.CollectionList;

/**
 * Parses a JSON array into a CollectionList. An element that is not an array throws from
 * getAsJsonArray.
 */
public final class CollectionsParser<T, R> implements io.reactivex.functions.Function {
    public static final CollectionsParser instance = new CollectionsParser<>();

    @Override
    public final Object apply(Object obj) {
        JsonElement jsonElement = (JsonElement) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonElement, "it");
        return CollectionList.parse(jsonElement.getAsJsonArray(), true);
    }
}
