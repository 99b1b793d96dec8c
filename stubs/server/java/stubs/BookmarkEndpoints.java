package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's bookmarks, kept per user and collection in {@code stubs/channels.json}
 * (ChannelEndpoints' channels): a collection's bookmarks as feed rows
 * ({@code /homefeed?bookmarks=<user>&collection=<id>}: its saved page sets, then its articles, each
 * in the next of the one-article layouts; "all" holds every bookmark, those in no collection too),
 * a user's collections, "all" first ({@code /bookmarks/collections?bookmarks=<user>}), and the
 * signed-in user's {@code POST /bookmarks/add?article=&collection=} (no collection: in none) and
 * {@code POST /bookmarks/remove?article=} (from every collection), which answer the bookmark's
 * state, 401 without the account's token. Changes live in memory.
 */
final class BookmarkEndpoints {
    private static final String[] LAYOUTS = {"Card", "SinglePreview", "TextOnlyCard", "ImageTextCard", "ImagePreview", "Card3", "SimilarCard"};

    private final FeedServer feed;
    private final ChannelEndpoints channels;
    /** The articles each user bookmarked in no collection. */
    private final Map<String, Set<JsonElement>> loose = new HashMap<>();

    BookmarkEndpoints(FeedServer feed, ChannelEndpoints channels) {
        this.feed = feed;
        this.channels = channels;
        feed.server.createContext("/bookmarks/", this::handle);
    }

    /** The rows of the collection the query names; null for no such user or collection. */
    List<JsonObject> plan(Map<String, String> query) {
        synchronized (channels) {
            String user = FeedServer.decode(query.get("bookmarks"));
            String id = FeedServer.decode(query.get("collection"));
            JsonObject channel = channels.channels.get(user);
            boolean all = "all".equals(id);
            if (channel == null || !all && collection(channel, id) == null) {
                return null;
            }
            List<JsonObject> plan = new ArrayList<>();
            Set<JsonElement> articles = new LinkedHashSet<>();
            for (JsonElement element : channel.getAsJsonArray("collections")) {
                JsonObject collection = element.getAsJsonObject();
                if (all || collection.get("id").getAsString().equals(id)) {
                    if (collection.has("pageSets")) {
                        collection.getAsJsonArray("pageSets").forEach(set -> plan.add(row("SavedPageSet", "pageSet", set)));
                    }
                    collection.getAsJsonArray("articles").forEach(articles::add);
                }
            }
            if (all) {
                articles.addAll(loose.getOrDefault(user, Set.of()));
            }
            for (JsonElement article : articles) {
                JsonArray one = new JsonArray();
                one.add(article);
                plan.add(row(LAYOUTS[plan.size() % LAYOUTS.length], "articles", one));
            }
            return plan;
        }
    }

    private static JsonObject row(String layout, String name, JsonElement value) {
        JsonObject row = new JsonObject();
        row.addProperty("layout", layout);
        row.add(name, value);
        return row;
    }

    private static JsonObject collection(JsonObject channel, String id) {
        for (JsonElement collection : channel.getAsJsonArray("collections")) {
            if (collection.getAsJsonObject().get("id").getAsString().equals(id)) {
                return collection.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (channels) {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
            boolean post = exchange.getRequestMethod().equals("POST");
            String user = post ? Account.user(exchange) : FeedServer.decode(query.get("bookmarks"));
            JsonObject channel = user != null ? channels.channels.get(user) : null;
            JsonElement article = new JsonPrimitive(String.valueOf(FeedServer.decode(query.get("article"))));
            JsonObject body = new JsonObject();
            if (post && user == null) {
                FeedServer.sendText(exchange, 401, "Not signed in");
                return;
            } else if (channel == null) {
                body = null;
            } else if (!post && path.equals("/bookmarks/collections")) {
                JsonArray list = new JsonArray();
                JsonObject all = new JsonObject();
                all.addProperty("id", "all");
                all.addProperty("name", "All bookmarks");
                list.add(all);
                channel.getAsJsonArray("collections").forEach(list::add);
                body.add("collections", list);
            } else if (post && path.equals("/bookmarks/add") && feed.articlesById.containsKey(article.getAsString())) {
                JsonObject collection = query.containsKey("collection") ? collection(channel, FeedServer.decode(query.get("collection"))) : null;
                if (collection == null && query.containsKey("collection")) {
                    body = null;
                } else if (collection == null) {
                    loose.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(article);
                } else if (!collection.getAsJsonArray("articles").contains(article)) {
                    collection.getAsJsonArray("articles").add(article);
                }
            } else if (post && path.equals("/bookmarks/remove") && feed.articlesById.containsKey(article.getAsString())) {
                loose.getOrDefault(user, new LinkedHashSet<>()).remove(article);
                channel.getAsJsonArray("collections").forEach(c -> c.getAsJsonObject().getAsJsonArray("articles").remove(article));
            } else {
                body = null;
            }
            if (body == null) {
                FeedServer.sendText(exchange, 404, "Not found");
                return;
            }
            if (post) {
                body.addProperty("bookmarked", path.endsWith("add"));
            }
            FeedServer.send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
