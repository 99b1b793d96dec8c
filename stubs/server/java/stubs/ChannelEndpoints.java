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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's channels and campaigns, from {@code stubs/channels.json}: a user's channel
 * heading its feed ({@code /homefeed?channel=}), the channels one follows or that follow it
 * ({@code /channels/following|followers?name=}), following or not ({@code POST
 * /channels/follow?name=&follow=}), a campaign ({@code /campaigns/<id>}), subscribing to its
 * newspaper ({@code POST /campaigns/subscribe?id=}) and its action's address ({@code POST
 * /campaigns/action?id=}). Follows and subscriptions live in memory; changing them takes the
 * account's token (401 without).
 */
final class ChannelEndpoints {
    private final FeedServer feed;
    final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, JsonObject> campaigns = new HashMap<>();
    /** Whom each user follows. */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** The campaigns each user subscribed to. */
    private final Map<String, Set<String>> subscriptions = new HashMap<>();

    ChannelEndpoints(FeedServer feed) throws IOException {
        this.feed = feed;
        try (Reader reader = new InputStreamReader(
                ChannelEndpoints.class.getResourceAsStream("channels.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement element : data.getAsJsonArray("channels")) {
                String name = element.getAsJsonObject().getAsJsonObject("channel").get("name").getAsString();
                channels.put(name, element.getAsJsonObject());
                follows.put(name, new LinkedHashSet<>());
                element.getAsJsonObject().getAsJsonArray("follows").forEach(other -> follows.get(name).add(other.getAsString()));
            }
            data.getAsJsonArray("campaigns").forEach(c -> campaigns.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject()));
        }
        feed.server.createContext("/channels/", this::channels);
        feed.server.createContext("/campaigns/", this::campaigns);
    }

    /**
     * The feed of the channel the query names: its card, then the articles its user commented on
     * or collected, unless it is private and not the viewer's own. Null for no such channel.
     */
    synchronized List<JsonObject> plan(Map<String, String> query) {
        String name = FeedServer.decode(query.get("channel"));
        if (!channels.containsKey(name)) {
            return null;
        }
        List<JsonObject> plan = new ArrayList<>();
        JsonObject card = new JsonObject();
        card.addProperty("layout", "Channel");
        card.add("channel", profile(name, Account.user(query)));
        plan.add(card);
        if (card.getAsJsonObject("channel").getAsJsonObject("channel").get("isPrivate").getAsBoolean() && !name.equals(Account.user(query))) {
            return plan;
        }
        Set<JsonElement> collected = new LinkedHashSet<>();
        channels.get(name).getAsJsonArray("collections").forEach(c -> c.getAsJsonObject().getAsJsonArray("articles").forEach(collected::add));
        for (JsonObject article : feed.articles) {
            boolean wanted = collected.contains(article.get("id"));
            for (JsonElement comment : article.has("comments") ? article.getAsJsonArray("comments") : new JsonArray()) {
                wanted |= comment.getAsJsonObject().get("userName").getAsString().equals(name);
            }
            if (wanted) {
                JsonObject row = new JsonObject();
                row.addProperty("layout", "Card");
                row.add("articles", new JsonArray());
                row.getAsJsonArray("articles").add(article.get("id"));
                plan.add(row);
            }
        }
        return plan;
    }

    /** The channel as the viewer sees it: with its follow state, its collections' sizes and its follow counts. */
    private JsonObject profile(String name, String viewer) {
        JsonObject profile = channels.get(name).deepCopy();
        profile.getAsJsonObject("channel").addProperty("isFollowed", follows.getOrDefault(viewer, Collections.emptySet()).contains(name));
        profile.getAsJsonArray("collections").forEach(c -> c.getAsJsonObject().addProperty("count",
                String.valueOf(c.getAsJsonObject().getAsJsonArray("articles").size())));
        profile.addProperty("collectionsTotal", profile.getAsJsonArray("collections").size());
        JsonObject counts = new JsonObject();
        counts.add("following", total(follows.get(name).size()));
        counts.add("followers", total(followers(name).size()));
        profile.add("follows", counts);
        return profile;
    }

    private static JsonObject total(int total) {
        JsonObject count = new JsonObject();
        count.addProperty("total", total);
        return count;
    }

    private List<String> followers(String name) {
        List<String> followers = new ArrayList<>();
        follows.forEach((user, followed) -> {
            if (followed.contains(name)) {
                followers.add(user);
            }
        });
        return followers;
    }

    private synchronized void channels(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
        String name = FeedServer.decode(query.get("name"));
        String viewer = Account.user(exchange);
        JsonObject body = new JsonObject();
        if (!channels.containsKey(name)) {
            body = null;
        } else if (path.equals("/channels/follow") && exchange.getRequestMethod().equals("POST") && viewer != null) {
            Set<String> followed = follows.computeIfAbsent(viewer, user -> new LinkedHashSet<>());
            if (Boolean.parseBoolean(query.get("follow"))) {
                followed.add(name);
            } else {
                followed.remove(name);
            }
            body.addProperty("followed", followed.contains(name));
            body.addProperty("followers", followers(name).size());
        } else if (path.equals("/channels/following") || path.equals("/channels/followers")) {
            JsonArray list = new JsonArray();
            for (String other : path.endsWith("following") ? new ArrayList<>(follows.get(name)) : followers(name)) {
                list.add(profile(other, viewer).get("channel"));
            }
            body.add("channels", list);
        } else {
            body = null;
        }
        answer(exchange, body, viewer);
    }

    private synchronized void campaigns(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = exchange.getRequestMethod().equals("POST");
        String id = post ? FeedServer.decode(FeedServer.query(exchange.getRequestURI().getRawQuery()).get("id"))
                : path.substring("/campaigns/".length());
        JsonObject campaign = campaigns.get(id);
        String viewer = Account.user(exchange);
        JsonObject body = new JsonObject();
        if (campaign == null) {
            body = null;
        } else if (!post) {
            body = campaign.deepCopy();
            body.remove("url");
            body.addProperty("subscribed", subscriptions.getOrDefault(viewer, Collections.emptySet()).contains(id));
        } else if (path.equals("/campaigns/subscribe") && campaign.has("newspaper") && viewer != null) {
            subscriptions.computeIfAbsent(viewer, user -> new LinkedHashSet<>()).add(id);
            body.addProperty("subscribed", true);
        } else if (path.equals("/campaigns/action") && campaign.has("url")) {
            body.add("url", campaign.get("url"));
        } else {
            body = null;
        }
        answer(exchange, body, viewer);
    }

    /** The body, or 401 for a change asked for without the token, or 404. */
    private static void answer(HttpExchange exchange, JsonObject body, String viewer) throws IOException {
        if (body != null) {
            FeedServer.send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } else if (viewer == null && exchange.getRequestMethod().equals("POST")) {
            FeedServer.sendText(exchange, 401, "Not signed in");
        } else {
            FeedServer.sendText(exchange, 404, "Not found");
        }
    }
}
