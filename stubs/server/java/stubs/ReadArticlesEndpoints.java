package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stub server's read-articles endpoint, POST /ReadArticles/Add?accessToken=...: stores the
 * signed-in user's statistics (a JSON array of read articles) and answers 204; 401 without the
 * account's token, 400 for a body that is not a JSON array.
 */
public final class ReadArticlesEndpoints {
    /** Requests received, stored or not. */
    public final AtomicInteger requests = new AtomicInteger();
    /** The read articles stored, by user name. */
    public final Map<String, JsonArray> stored = new ConcurrentHashMap<>();

    void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/ReadArticles/Add")) {
            FeedServer.sendText(exchange, 404, "Not found");
            return;
        }
        String user = Account.user(exchange);
        if (user == null) {
            FeedServer.sendText(exchange, 401, "Not signed in");
            return;
        }
        JsonArray read;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            read = JsonParser.parseReader(reader).getAsJsonArray();
        } catch (RuntimeException e) {
            FeedServer.sendText(exchange, 400, "Not a JSON array");
            return;
        }
        JsonArray all = stored.computeIfAbsent(user, name -> new JsonArray());
        synchronized (all) {
            all.addAll(read);
        }
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }
}
