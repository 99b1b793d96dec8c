/*
 * Loads opinions.json once, at construction. Each opinion's follower list starts with its named
 * followers, followed by "reader1" to "readerN", where N is its "more" count. These follower lists
 * are the only state changed after construction, through support POSTs. served and api are
 * synchronized on this object, so summaries and pages never read a list while it is being changed.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's opinions, from {@code stubs/opinions.json}: an opinion's feed headed by its card
 * ({@code /homefeed?opinion=<id>}; the home feed's opinion rows are filled the same way), its
 * leaders and its followers, most recent first, page by page ({@code /Opinions/<id>/leaders|followers?skip=&take=},
 * 50 by default), supporting it or not ({@code POST /Opinions/<id>/support?value=}: the new state and
 * count; 401 without the account's token) and plain pictures of its map and its users
 * ({@code /opinions/<id>/map?width=&height=}, {@code /opinions/avatars/<name>.png}). Support lives in memory.
 */
final class OpinionEndpoints {
    private final FeedServer feed;
    private final JsonObject users;
    private final Map<Long, JsonObject> opinions = new HashMap<>();
    /** Each opinion's followers, most recent first. */
    private final Map<Long, List<String>> followers = new HashMap<>();

    OpinionEndpoints(FeedServer feed) throws IOException {
        this.feed = feed;
        try (Reader reader = new InputStreamReader(
                OpinionEndpoints.class.getResourceAsStream("opinions.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            users = data.getAsJsonObject("users");
            for (JsonElement element : data.getAsJsonArray("opinions")) {
                JsonObject opinion = element.getAsJsonObject();
                long id = opinion.get("id").getAsLong();
                opinions.put(id, opinion);
                List<String> list = new ArrayList<>();
                opinion.getAsJsonArray("followers").forEach(name -> list.add(name.getAsString()));
                for (int n = 1; n <= opinion.get("more").getAsInt(); n++) {
                    list.add("reader" + n);
                }
                followers.put(id, list);
            }
        }
        feed.server.createContext("/Opinions/", this::api);
        feed.server.createContext("/opinions/", this::pictures);
    }

    /** The plan with each opinion row's opinion filled in as the viewer sees it. */
    synchronized List<JsonObject> served(List<JsonObject> plan, String viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : plan) {
            if (row.has("opinion") && row.get("opinion").isJsonPrimitive()) {
                JsonObject opinion = opinions.get(row.get("opinion").getAsLong());
                row = row.deepCopy();
                row.add("opinion", details(opinion, viewer));
                if (opinion.has("comment")) {
                    row.add("comment", opinion.get("comment"));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The feed of the opinion the query names: its card, then its articles. Null for no such opinion. */
    List<JsonObject> plan(Map<String, String> query) {
        JsonObject opinion = opinions.get((long) FeedServer.number(query.get("opinion")));
        if (opinion == null) {
            return null;
        }
        List<JsonObject> plan = new ArrayList<>();
        JsonObject card = new JsonObject();
        card.addProperty("layout", "Opinion");
        card.add("opinion", opinion.get("id"));
        plan.add(card);
        for (JsonElement article : opinion.getAsJsonArray("articles")) {
            JsonObject row = new JsonObject();
            row.addProperty("layout", "Card");
            row.add("articles", new JsonArray());
            row.getAsJsonArray("articles").add(article.getAsJsonObject().get("id"));
            plan.add(row);
        }
        return plan;
    }

    /** What the opinion's card shows: the opinion, its leaders, recent followers, related opinions and articles. */
    private JsonObject details(JsonObject opinion, String viewer) {
        JsonObject details = summary(opinion, viewer);
        details.add("Tags", opinion.get("tags"));
        JsonArray leaders = new JsonArray();
        opinion.getAsJsonArray("leaders").forEach(leader -> leaders.add(user(leader.getAsJsonObject().get("name").getAsString(),
                leader.getAsJsonObject().get("recruited").getAsInt())));
        details.add("Leaders", leaders);
        details.add("RecentlyJoined", page(followers.get(opinion.get("id").getAsLong()), 0, 5).get("Items"));
        JsonArray related = new JsonArray();
        opinion.getAsJsonArray("related").forEach(id -> related.add(summary(opinions.get(id.getAsLong()), viewer)));
        JsonObject relatedOpinions = new JsonObject();
        relatedOpinions.addProperty("Total", related.size());
        relatedOpinions.add("Items", related);
        details.add("RelatedOpinions", relatedOpinions);
        JsonArray articles = new JsonArray();
        for (JsonElement element : opinion.getAsJsonArray("articles")) {
            JsonObject article = feed.articlesById.get(element.getAsJsonObject().get("id").getAsString());
            if (!feed.articles.contains(article)) {
                continue; // a deleted post
            }
            JsonObject summary = new JsonObject();
            summary.add("ArticleId", article.get("id"));
            summary.add("Title", article.get("title"));
            summary.add("NewspaperName", article.get("source"));
            summary.addProperty("IssueDate", article.get("date").getAsString().substring(0, 10));
            summary.add("NumberOfRecruitedPeople", element.getAsJsonObject().get("recruited"));
            articles.add(summary);
        }
        details.add("Articles", articles);
        details.add("MostPopularArticles", articles);
        return details;
    }

    private JsonObject summary(JsonObject opinion, String viewer) {
        List<String> list = followers.get(opinion.get("id").getAsLong());
        JsonObject summary = new JsonObject();
        summary.add("Id", opinion.get("id"));
        summary.add("Title", opinion.get("title"));
        summary.addProperty("NumberOfFollowers", list.size());
        summary.addProperty("IsSupporting", list.contains(viewer));
        return summary;
    }

    /** A user of the lists: a known user's nickname and place, else a reader's number and no place. */
    private JsonObject user(String name, int recruited) {
        JsonObject known = users.has(name) ? users.getAsJsonObject(name) : new JsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("Nickname", known.has("nickname") ? known.get("nickname").getAsString() : "Reader " + name.substring("reader".length()));
        user.addProperty("ProfileName", name);
        user.addProperty("PhotoUrl", feed.baseUrl() + "opinions/avatars/" + name + ".png");
        user.add("UserLocation", known.has("location") ? known.get("location") : JsonNull.INSTANCE);
        user.addProperty("NumberOfRecruitedPeople", recruited);
        return user;
    }

    /** Users skip to skip + take of the names, with their total. */
    private JsonObject page(List<String> names, int skip, int take) {
        JsonArray items = new JsonArray();
        for (int i = skip; i < Math.min(names.size(), skip + take); i++) {
            items.add(user(names.get(i), 0));
        }
        JsonObject page = new JsonObject();
        page.addProperty("Total", names.size());
        page.add("Items", items);
        return page;
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
        JsonObject opinion = path.length == 4 ? opinions.get((long) FeedServer.number(path[2])) : null;
        String viewer = Account.user(exchange);
        boolean post = exchange.getRequestMethod().equals("POST");
        JsonObject body = null;
        int status = 404;
        if (opinion != null && !post && (path[3].equals("leaders") || path[3].equals("followers"))) {
            List<String> names = new ArrayList<>();
            if (path[3].equals("leaders")) {
                opinion.getAsJsonArray("leaders").forEach(leader -> names.add(leader.getAsJsonObject().get("name").getAsString()));
            } else {
                names.addAll(followers.get(opinion.get("id").getAsLong()));
            }
            body = page(names, Math.max(FeedServer.number(query.getOrDefault("skip", "0")), 0),
                    Math.max(FeedServer.number(query.getOrDefault("take", "50")), 0));
        } else if (opinion != null && post && path[3].equals("support") && viewer == null) {
            status = 401;
        } else if (opinion != null && post && path[3].equals("support")) {
            List<String> list = followers.get(opinion.get("id").getAsLong());
            list.remove(viewer);
            if (Boolean.parseBoolean(query.get("value"))) {
                list.add(0, viewer);
            }
            body = summary(opinion, viewer);
        }
        if (body != null) {
            FeedServer.send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            FeedServer.sendText(exchange, status, status == 401 ? "Not signed in" : "Not found");
        }
    }

    private void pictures(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/opinions/avatars/") && path.endsWith(".png")) {
            FeedServer.sendPicture(exchange, path, 64, 64);
        } else if (path.matches("/opinions/\\d+/map") && opinions.containsKey((long) FeedServer.number(path.split("/")[2]))) {
            FeedServer.sendPicture(exchange, path, Math.min(Math.max(FeedServer.number(query.get("width")), 1), 2000),
                    Math.min(Math.max(FeedServer.number(query.get("height")), 1), 2000));
        } else {
            FeedServer.sendText(exchange, 404, "Not found");
        }
    }
}
