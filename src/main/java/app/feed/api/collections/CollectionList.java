package app.feed.api.collections;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/** A profile's collections, in the server's order. */
public final class CollectionList extends ArrayList<Collection> {
    /** The collections of the array; with skipEmpty, those that hold no article are left out. */
    public static CollectionList parse(JsonArray array, boolean skipEmpty) {
        CollectionList collections = new CollectionList();
        array.forEach(element -> {
            JsonObject json = element.getAsJsonObject();
            if (!skipEmpty || json.get("count").getAsInt() > 0) {
                collections.add(new Collection(json.get("name").getAsString(), json.get("slug").getAsString()));
            }
        });
        return collections;
    }
}
