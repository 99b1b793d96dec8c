package app.core.catalog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** A newspaper of the catalog, as its server describes it. */
public final class NewspaperItem {
    public final String cid;
    public final String title;
    /** The reader has it among the favourites. */
    public final boolean favorite;
    /** Null until the masthead is loaded, and for a newspaper without one. */
    public Masthead masthead;

    public NewspaperItem(String cid, String title, boolean favorite) {
        this.cid = cid;
        this.title = title;
        this.favorite = favorite;
    }

    public static NewspaperItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        return new NewspaperItem(json.get("cid").getAsString(), json.get("title").getAsString(),
                json.has("favorite") && json.get("favorite").getAsBoolean());
    }

    public static List<NewspaperItem> parseList(JsonElement array) {
        List<NewspaperItem> items = new ArrayList<>();
        array.getAsJsonArray().forEach(element -> items.add(parse(element)));
        return items;
    }
}
