package app.article.preview;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.core.social.ChannelData;
import app.ui.paging.PagedLoader;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.Objects;

public final class OpinionPageParser implements Function {
    public final PagedLoader loader;

    public OpinionPageParser(PagedLoader loader) {
        this.loader = loader;
    }

    @Override // q1.c.d0.h
    public final Object apply(Object obj) {
        PagedLoader pagedLoader = this.loader;
        JsonElement jsonElement = (JsonElement) obj;
        Objects.requireNonNull(pagedLoader);
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // Total is overwritten on each page, so the latest response's count wins.
        pagedLoader.total = asJsonObject.get("Total").getAsInt();
        Iterator<JsonElement> it = asJsonObject.getAsJsonArray("Items").iterator();
        while (it.hasNext()) {
            // Items are appended, not replaced. The returned list is the loader's own list and
            // holds every page loaded so far.
            pagedLoader.items.add(new ChannelData(it.next()));
        }
        return pagedLoader.items;
    }
}
