package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stub server's posts endpoint, DELETE /posts/<id>?accessToken=...: the signed-in user deletes
 * a post, which then leaves every feed the server serves; 204, 401 without the account's token,
 * 404 for a post no feed holds.
 */
final class PostEndpoints {
    private final FeedServer feed;
    private final Set<String> deleted = ConcurrentHashMap.newKeySet();

    PostEndpoints(FeedServer feed) {
        this.feed = feed;
    }

    void handle(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/posts/".length());
        JsonObject post = feed.articlesById.get(id);
        if (!exchange.getRequestMethod().equals("DELETE") || post == null || deleted.contains(id)) {
            FeedServer.sendText(exchange, 404, "Not found");
        } else if (Account.user(exchange) == null) {
            FeedServer.sendText(exchange, 401, "Not signed in");
        } else {
            deleted.add(id);
            feed.articles.remove(post);
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        }
    }

    /** The plan without the rows that name a deleted post; the other rows take the posts left. */
    List<JsonObject> served(List<JsonObject> plan) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : plan) {
            boolean kept = true;
            if (row.has("articles")) {
                for (JsonElement id : row.getAsJsonArray("articles")) {
                    kept &= !deleted.contains(id.getAsString());
                }
            }
            if (kept) {
                rows.add(row);
            }
        }
        return rows;
    }
}
