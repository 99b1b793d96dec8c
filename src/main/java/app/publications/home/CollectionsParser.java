package app.publications.home;

import com.google.gson.JsonElement;

import app.feed.api.collections.CollectionList;

/**
 * Parses a JSON array into a CollectionList. An element that is not an array throws from
 * getAsJsonArray.
 */
public final class CollectionsParser<T, R> implements q1.c.d0.h {
    public static final CollectionsParser instance = new CollectionsParser<>();

    @Override
    public final Object apply(Object obj) {
        JsonElement jsonElement = (JsonElement) obj;
        c1.v.c.k.e(jsonElement, "it");
        return CollectionList.parse(jsonElement.getAsJsonArray(), true);
    }
}
