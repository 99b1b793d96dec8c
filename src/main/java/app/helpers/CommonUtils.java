package app.helpers;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.client.mobile.reader.util.ViewUtils;

/** Small view helpers of the feed's cards. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The object under the first of the names the json has; null for none. */
    public static JsonObject getJsonObject(JsonObject json, String... names) {
        JsonElement element = get(json, names);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** The text under the first of the names the json has; the fallback for none. */
    public static String getString(JsonObject json, String fallback, String... names) {
        JsonElement element = get(json, names);
        return element != null && !element.isJsonNull() ? element.getAsString() : fallback;
    }

    private static JsonElement get(JsonObject json, String... names) {
        for (String name : names) {
            if (json.has(name)) {
                return json.get(name);
            }
        }
        return null;
    }

    /** A thin line between the rows of a card's list. */
    public static View createDivider(Context context) {
        return ViewUtils.createDivider(context);
    }
}
