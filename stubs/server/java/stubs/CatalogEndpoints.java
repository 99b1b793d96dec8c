package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stub server's catalog endpoints, computed from {@code stubs/catalog.json} and the feed's
 * sections: the catalog, a newspaper with its masthead, profile, related editions and favourite
 * flag (which a POST changes), a profile's collections, a newspaper's product and its status, the
 * interests page by page and the client configuration's addresses.
 */
final class CatalogEndpoints {
    private final FeedServer feed;
    private final boolean loading;
    /** Newspapers and editions by cid, newspapers first. */
    private final Map<String, JsonObject> newspapers = new LinkedHashMap<>();
    private final JsonObject profiles;
    private final Set<String> favorites = ConcurrentHashMap.newKeySet();

    CatalogEndpoints(FeedServer feed) throws IOException {
        this.feed = feed;
        try (Reader reader = new InputStreamReader(
                CatalogEndpoints.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            loading = data.get("loading").getAsBoolean();
            profiles = data.getAsJsonObject("profiles");
            for (String list : new String[] {"newspapers", "editions"}) {
                for (JsonElement element : data.getAsJsonArray(list)) {
                    JsonObject newspaper = element.getAsJsonObject();
                    newspapers.put(newspaper.get("cid").getAsString(), newspaper);
                    if (newspaper.has("favorite") && newspaper.get("favorite").getAsBoolean()) {
                        favorites.add(newspaper.get("cid").getAsString());
                    }
                }
            }
        }
        for (String path : new String[] {"/catalog", "/newspapers/", "/profiles/", "/products/", "/interests", "/client-config"}) {
            feed.server.createContext(path, this::handle);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
        boolean get = exchange.getRequestMethod().equals("GET");
        JsonObject newspaper = path.length > 1 ? newspapers.get(path[1]) : null;
        String what = path.length > 2 ? path[2] : "";
        JsonElement body = null;
        if (get && path[0].equals("catalog")) {
            JsonObject catalog = new JsonObject();
            catalog.addProperty("loading", loading);
            JsonArray list = new JsonArray();
            newspapers.values().stream().filter(item -> !item.has("kind")).forEach(item -> list.add(item(item)));
            catalog.add("newspapers", list);
            body = catalog;
        } else if (get && path[0].equals("interests")) {
            body = interests(FeedServer.number(query.getOrDefault("page", "0")), FeedServer.number(query.getOrDefault("size", "5")));
        } else if (get && path[0].equals("client-config")) {
            JsonObject config = new JsonObject();
            config.addProperty("termsUrl", feed.baseUrl() + "terms");
            config.addProperty("configUrl", feed.baseUrl() + "client-settings");
            body = config;
        } else if (get && path[0].equals("profiles") && what.equals("collections")) {
            body = collections(path[1], "true".equals(query.get("public")));
        } else if (newspaper != null && path[0].equals("products")) {
            body = get ? product(newspaper, what) : null;
        } else if (newspaper != null && path[0].equals("newspapers")) {
            body = get ? newspaperPart(newspaper, what, query.get("type"))
                    : what.equals("favorite") ? favorite(path[1], Boolean.parseBoolean(query.get("value"))) : null;
        }
        if (body == null) {
            FeedServer.sendText(exchange, 404, "Not found");
        } else {
            FeedServer.send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement favorite(String cid, boolean value) {
        if (value) {
            favorites.add(cid);
        } else {
            favorites.remove(cid);
        }
        return item(newspapers.get(cid));
    }

    /** The newspaper as the app reads it, with its favourite flag. */
    private JsonObject item(JsonObject newspaper) {
        JsonObject item = new JsonObject();
        item.add("cid", newspaper.get("cid"));
        item.add("title", newspaper.get("title"));
        item.addProperty("favorite", favorites.contains(newspaper.get("cid").getAsString()));
        return item;
    }

    /** The newspaper, its masthead, its profile or its related editions (of one kind, with type). */
    private JsonElement newspaperPart(JsonObject newspaper, String what, String type) {
        switch (what) {
            case "":
                return item(newspaper);
            case "masthead":
                return newspaper.has("color") ? single("color", newspaper.get("color").getAsString()) : null;
            case "profile":
                return single("value", newspaper.get("profile").getAsString());
            case "related":
                JsonArray related = new JsonArray();
                if (newspaper.has("related")) {
                    for (JsonElement cid : newspaper.getAsJsonArray("related")) {
                        JsonObject edition = newspapers.get(cid.getAsString());
                        if (type == null || edition.has("kind") && edition.get("kind").getAsString().equals(type)) {
                            related.add(item(edition));
                        }
                    }
                }
                return related;
            default:
                return null;
        }
    }

    /** The product of a newspaper with a price, or its status: on sale with a price, else free. */
    private JsonElement product(JsonObject newspaper, String what) {
        boolean priced = newspaper.has("price");
        if (what.equals("status")) {
            return single("status", priced ? "ForSale" : "Free");
        }
        return what.isEmpty() && priced ? single("price", newspaper.get("price").getAsString()) : null;
    }

    /** The profile's collections, with publicOnly those it shows to everyone; null for no such profile. */
    private JsonElement collections(String profile, boolean publicOnly) {
        if (!profiles.has(profile)) {
            return null;
        }
        JsonArray collections = new JsonArray();
        for (JsonElement collection : profiles.getAsJsonArray(profile)) {
            if (!publicOnly || collection.getAsJsonObject().get("public").getAsBoolean()) {
                collections.add(collection);
            }
        }
        return collections;
    }

    /** One page of the interests, the feed's sections in their order; null for a bad page or size. */
    private JsonElement interests(int page, int size) {
        if (page < 0 || size < 1) {
            return null;
        }
        JsonArray interests = new JsonArray();
        feed.sectionsById.values().stream().skip((long) page * size).limit(size).forEach(section -> {
            JsonObject interest = new JsonObject();
            interest.add("id", section.get("id"));
            interest.add("name", section.get("title"));
            interests.add(interest);
        });
        return interests;
    }

    private static JsonObject single(String name, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(name, value);
        return json;
    }
}
