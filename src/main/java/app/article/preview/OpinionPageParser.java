/*
 * Parses one page of users into the paged loader. It sets the loader's total from "Total", adds
 * one ChannelData per "Items" element to the loader's list, and returns that same list.
 */
package app.article.preview;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.core.social.ChannelData;
import app.ui.paging.PagedLoader;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public final class OpinionPageParser implements Function<JsonElement, List<ChannelData>> {
    public final PagedLoader<ChannelData> loader;

    public OpinionPageParser(PagedLoader<ChannelData> loader) {
        this.loader = loader;
    }

    @Override
    public final List<ChannelData> apply(JsonElement jsonElement) {
        JsonObject page = jsonElement.getAsJsonObject();
        loader.total = page.get("Total").getAsInt();
        Iterator<JsonElement> it = page.getAsJsonArray("Items").iterator();
        while (it.hasNext()) {
            // Items are appended, not replaced, so the list grows page by page and its size
            // becomes the next skip offset.
            loader.items.add(new ChannelData(it.next()));
        }
        return loader.items;
    }
}
