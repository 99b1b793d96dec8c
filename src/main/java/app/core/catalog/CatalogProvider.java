package app.core.catalog;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.client.mobile.reader.bus.EventBus;
import app.core.events.CatalogChangedEvent;
import app.data.extensions.DataExtensions;

/**
 * Each service's catalog, fetched from its server once and kept. A catalog fetched again that
 * differs from the kept one is posted on the event bus as a change.
 */
public final class CatalogProvider {
    private static final Map<String, JsonElement> catalogs = new ConcurrentHashMap<>();

    private CatalogProvider() {
    }

    /** The kept catalog, or with force (or none kept yet) the server's; blocks while it fetches. */
    public static Catalog getCatalog(Service service, boolean force) throws IOException {
        JsonElement json = catalogs.get(service.getBaseUrl());
        if (force || json == null) {
            JsonElement previous = json;
            json = DataExtensions.fetch(service, "GET", "catalog");
            catalogs.put(service.getBaseUrl(), json);
            if (previous != null && !previous.equals(json)) {
                EventBus.instance.events.onNext(new CatalogChangedEvent());
            }
        }
        JsonObject catalog = json.getAsJsonObject();
        return new Catalog(catalog.get("loading").getAsBoolean(), NewspaperItem.parseList(catalog.get("newspapers")));
    }
}
