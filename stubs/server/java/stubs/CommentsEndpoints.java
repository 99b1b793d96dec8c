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
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's comment threads. GET /comments?article=ID answers the article's thread as the
 * asking user sees it: the comments articles.json gives the article, then those of
 * {@code stubs/comments.json} and those written since, each reply after the comment it answers,
 * with the votes on the article and on each comment. The signed-in user (accessToken=..., else
 * 401) changes a thread with POST /comments/vote (vote=1 or -1, on comment=ID or on the article;
 * the same vote again takes it back), /comments/post (the body is the text; parent=ID for a reply,
 * comment=ID to edit one's own), /comments/report (the comment is no longer shown to that user)
 * and /comments/delete (one's own; it stays as a deleted comment). Each answers the thread's new
 * state; 404 for an unknown article or comment, 403 for editing or deleting another's comment or
 * voting on one's own, 400 for a bad vote or an empty text.
 */
public final class CommentsEndpoints {
    private final FeedServer feed;
    private final JsonObject data;
    /** Each article's comments in the order they were written, made on first use. */
    private final Map<String, List<JsonObject>> threads = new HashMap<>();
    /** Others' votes, up and down, by article or comment id. */
    private final Map<String, int[]> votes = new HashMap<>();
    /** The user's own vote, 1 or -1, by "user id", the id an article's or a comment's. */
    private final Map<String, Integer> userVotes = new HashMap<>();
    /** The comments a user reported, as "user commentId". */
    private final Set<String> reported = new HashSet<>();
    private int written;

    CommentsEndpoints(FeedServer feed) throws IOException {
        this.feed = feed;
        try (Reader reader = new InputStreamReader(
                CommentsEndpoints.class.getResourceAsStream("comments.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("threads");
        }
        for (String article : data.keySet()) {
            for (Map.Entry<String, JsonElement> vote : data.getAsJsonObject(article).getAsJsonObject("votes").entrySet()) {
                JsonArray counts = vote.getValue().getAsJsonArray();
                votes.put(vote.getKey(), new int[] {counts.get(0).getAsInt(), counts.get(1).getAsInt()});
            }
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
        String article = FeedServer.decode(query.get("article"));
        String user = Account.user(exchange);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        boolean get = exchange.getRequestMethod().equals("GET");
        int status;
        JsonObject answer = null;
        synchronized (this) {
            List<JsonObject> thread = article != null && feed.articlesById.containsKey(article) ? thread(article) : null;
            if (thread == null || get != path.equals("/comments")) {
                status = 404;
            } else if (get) {
                status = 200;
            } else if (user == null) {
                status = 401;
            } else {
                status = change(path, article, thread, query, user, text);
            }
            if (status == 200) {
                answer = answer(article, thread, user);
            }
        }
        if (answer == null) {
            FeedServer.sendText(exchange, status, "Comment request refused");
        } else {
            FeedServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** How many comments, not deleted, the article has. */
    synchronized int count(String article) {
        int count = 0;
        for (JsonObject comment : thread(article)) {
            count += comment.has("deleted") ? 0 : 1;
        }
        return count;
    }

    private List<JsonObject> thread(String article) {
        return threads.computeIfAbsent(article, id -> {
            List<JsonObject> thread = new ArrayList<>();
            JsonObject source = feed.articlesById.get(id);
            if (source.has("comments")) {
                source.getAsJsonArray("comments").forEach(comment -> thread.add(comment.getAsJsonObject().deepCopy()));
            }
            if (data.has(id)) {
                for (JsonElement element : data.getAsJsonObject(id).getAsJsonArray("comments")) {
                    JsonObject comment = element.getAsJsonObject().deepCopy();
                    for (String kind : new String[] {"images", "videos"}) {
                        if (comment.has(kind)) {
                            for (JsonElement media : comment.getAsJsonArray(kind)) {
                                String field = kind.equals("images") ? "url" : "image";
                                media.getAsJsonObject().addProperty(field, feed.baseUrl() + media.getAsJsonObject().get(field).getAsString());
                            }
                        }
                    }
                    thread.add(comment);
                }
            }
            return thread;
        });
    }

    private int change(String path, String article, List<JsonObject> thread, Map<String, String> query, String user, String text) {
        JsonObject comment = find(thread, query.get("comment"));
        if (query.containsKey("comment") && comment == null) {
            return 404;
        }
        boolean own = comment != null && comment.get("userId").getAsLong() == Account.USER_ID;
        switch (path) {
            case "/comments/vote":
                String vote = query.get("vote");
                if (!"1".equals(vote) && !"-1".equals(vote)) {
                    return 400;
                }
                if (own) {
                    return 403;
                }
                String key = user + " " + (comment != null ? comment.get("id").getAsString() : article);
                if (vote.equals(String.valueOf(userVotes.get(key)))) {
                    userVotes.remove(key);
                } else {
                    userVotes.put(key, Integer.parseInt(vote));
                }
                return 200;
            case "/comments/post":
                JsonObject parent = find(thread, query.get("parent"));
                if (text.isEmpty()) {
                    return 400;
                } else if (comment != null) {
                    if (!own || comment.has("deleted")) {
                        return 403;
                    }
                    comment.addProperty("text", text);
                    return 200;
                } else if (query.containsKey("parent") && parent == null) {
                    return 404;
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("id", "n" + ++written);
                reply.addProperty("userId", Account.USER_ID);
                reply.addProperty("userName", Account.USER_NAME);
                reply.addProperty("text", text);
                reply.addProperty("date", Instant.now().toString());
                if (parent != null) {
                    reply.add("parent", parent.get("id"));
                }
                thread.add(reply);
                return 200;
            case "/comments/report":
                if (comment == null) {
                    return 404;
                }
                reported.add(user + " " + comment.get("id").getAsString());
                return 200;
            case "/comments/delete":
                if (comment == null) {
                    return 404;
                } else if (!own) {
                    return 403;
                }
                comment.addProperty("deleted", true);
                comment.addProperty("text", "");
                return 200;
            default:
                return 404;
        }
    }

    private static JsonObject find(List<JsonObject> thread, String id) {
        for (JsonObject comment : thread) {
            if (comment.get("id").getAsString().equals(FeedServer.decode(id))) {
                return comment;
            }
        }
        return null;
    }

    /** The thread as the user (null: nobody signed in) sees it: each comment with its replies after it. */
    private JsonObject answer(String article, List<JsonObject> thread, String user) {
        JsonObject answer = new JsonObject();
        answer.add("title", feed.articlesById.get(article).get("title"));
        addVotes(answer, article, user);
        JsonArray comments = new JsonArray();
        int total = 0;
        for (JsonObject root : thread) {
            for (JsonObject comment : thread) {
                if (!root.has("parent") && root(thread, comment) == root
                        && !reported.contains(user + " " + comment.get("id").getAsString())) {
                    JsonObject shown = comment.deepCopy();
                    addVotes(shown, comment.get("id").getAsString(), user);
                    comments.add(shown);
                    total += comment.has("deleted") ? 0 : 1;
                }
            }
        }
        answer.addProperty("totalCount", total);
        answer.add("comments", comments);
        return answer;
    }

    private static JsonObject root(List<JsonObject> thread, JsonObject comment) {
        while (comment.has("parent")) {
            comment = find(thread, comment.get("parent").getAsString());
        }
        return comment;
    }

    private void addVotes(JsonObject json, String id, String user) {
        int[] others = votes.getOrDefault(id, new int[2]);
        int mine = userVotes.getOrDefault(user + " " + id, 0);
        json.addProperty("voteUp", others[0] + (mine == 1 ? 1 : 0));
        json.addProperty("voteDown", others[1] + (mine == -1 ? 1 : 0));
        json.addProperty("voteState", mine);
    }
}
