package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stub server's article search, computed from the feed's articles: {@code /search?q=&sort=&page=&size=}
 * answers one page of the articles whose title, snippet, source or a tag hold the query (any
 * case), by relevance (a match in the title counts 2, elsewhere 1 each) or by date, newest first;
 * {@code /search/pictures/<id>.png} is a plain picture for a newspaper or an interest found.
 */
final class SearchEndpoints {
    private final FeedServer feed;

    SearchEndpoints(FeedServer feed) {
        this.feed = feed;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/search/pictures/") && path.endsWith(".png")) {
            FeedServer.sendPicture(exchange, path.substring("/search/pictures/".length(), path.length() - 4), 96, 128);
            return;
        }
        Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
        String text = FeedServer.decode(query.getOrDefault("q", "")).trim().toLowerCase(Locale.ROOT);
        int page = FeedServer.number(query.getOrDefault("page", "0"));
        int size = FeedServer.number(query.getOrDefault("size", "10"));
        if (!path.equals("/search") || text.isEmpty() || page < 0 || size < 1) {
            FeedServer.sendText(exchange, 400, "Bad search");
            return;
        }
        Comparator<JsonObject> order = Comparator.comparing((JsonObject article) -> article.get("date").getAsString()).reversed();
        if (!"date".equals(query.get("sort"))) {
            order = Comparator.comparing((JsonObject article) -> -score(article, text)).thenComparing(order);
        }
        List<JsonObject> found = feed.articles.stream().filter(article -> score(article, text) > 0).sorted(order)
                .collect(Collectors.toList());
        JsonArray articles = new JsonArray();
        found.stream().skip((long) page * size).limit(size)
                .forEach(article -> articles.add(feed.article(article.get("id").getAsString(), 0, 1)));
        JsonObject body = new JsonObject();
        body.addProperty("query", text);
        body.addProperty("hasMore", (long) (page + 1) * size < found.size());
        body.add("articles", articles);
        FeedServer.send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int score(JsonObject article, String text) {
        int score = contains(article, "title", text) ? 2 : 0;
        score += contains(article, "snippet", text) ? 1 : 0;
        score += contains(article, "source", text) ? 1 : 0;
        return score + (article.has("tags") && article.getAsJsonArray("tags").contains(new JsonPrimitive(text)) ? 1 : 0);
    }

    private static boolean contains(JsonObject article, String field, String text) {
        return article.has(field) && article.get(field).getAsString().toLowerCase(Locale.ROOT).contains(text);
    }
}
