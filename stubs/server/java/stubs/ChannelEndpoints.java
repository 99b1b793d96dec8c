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
 * The stub server's channels and campaigns, beside FeedServer, computed from {@code
 * stubs/channels.json}: a user's channel heading its feed ({@code /homefeed?channel=}), the
 * channels one follows or that follow it ({@code /channels/following|followers?name=}), following
 * and no longer ({@code POST /channels/follow?name=&follow=}), a campaign ({@code /campaigns/<id>}),
 * subscribing to its newspaper ({@code POST /campaigns/subscribe?id=}), its action's address
 * ({@code POST /campaigns/action?id=}) and covers ({@code /covers/<name>.png}); a campaign's
 * newspaper is dated by its latest issue in issues.json. Follows and subscriptions live in memory;
 * changing them takes the account's token (401 without).
 */
final class ChannelEndpoints {
    private static final int COVER_SIZE = 96;
    private static final String JSON = "application/json; charset=utf-8";

    private final FeedServer feed;
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, JsonObject> campaigns = new LinkedHashMap<>();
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
                String name = element.getAsJsonObject().get("name").getAsString();
                channels.put(name, element.getAsJsonObject());
                Set<String> followed = new LinkedHashSet<>();
                element.getAsJsonObject().getAsJsonArray("follows").forEach(other -> followed.add(other.getAsString()));
                follows.put(name, followed);
            }
            for (JsonElement element : data.getAsJsonArray("campaigns")) {
                campaigns.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
            }
        }
        feed.server.createContext("/channels/", this::channels);
        feed.server.createContext("/campaigns/", this::campaigns);
        feed.server.createContext("/covers/", this::cover);
    }

    /**
     * The feed of the channel the query names: its card, then the articles its user commented on
     * or collected, unless the channel is private and not the viewer's own. Null for no such channel.
     */
    synchronized List<JsonObject> plan(Map<String, String> query) {
        String name = FeedServer.decode(query.get("channel"));
        String viewer = Account.user(query);
        if (!channels.containsKey(name)) {
            return null;
        }
        List<JsonObject> plan = new ArrayList<>();
        JsonObject card = new JsonObject();
        card.addProperty("layout", "Channel");
        JsonObject profile = profile(name, viewer);
        card.add("channel", profile);
        plan.add(card);
        if (profile.getAsJsonObject("channel").get("isPrivate").getAsBoolean() && !name.equals(viewer)) {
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
                JsonArray one = new JsonArray();
                one.add(article.get("id"));
                row.add("articles", one);
                plan.add(row);
            }
        }
        return plan;
    }

    /** The channel as the viewer sees it: its profile, its collections and its follow counts. */
    private JsonObject profile(String name, String viewer) {
        JsonObject source = channels.get(name);
        JsonObject channel = new JsonObject();
        channel.addProperty("name", name);
        for (String key : new String[] {"address", "coverImage", "details"}) {
            if (source.has(key)) {
                channel.add(key, source.get(key));
            }
        }
        channel.addProperty("isPrivate", source.has("private") && source.get("private").getAsBoolean());
        channel.addProperty("isFollowed", follows.getOrDefault(viewer, Collections.emptySet()).contains(name));
        JsonArray collections = new JsonArray();
        for (JsonElement element : source.getAsJsonArray("collections")) {
            JsonObject collection = new JsonObject();
            collection.add("title", element.getAsJsonObject().get("title"));
            collection.addProperty("count", String.valueOf(element.getAsJsonObject().getAsJsonArray("articles").size()));
            collections.add(collection);
        }
        JsonObject profile = new JsonObject();
        profile.add("channel", channel);
        profile.add("collections", collections);
        profile.addProperty("collectionsTotal", collections.size());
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
            FeedServer.sendText(exchange, 404, "No such channel");
            return;
        } else if (path.equals("/channels/follow") && exchange.getRequestMethod().equals("POST")) {
            if (viewer == null) {
                FeedServer.sendText(exchange, 401, "Not signed in");
                return;
            }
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
            FeedServer.sendText(exchange, 404, "Not found");
            return;
        }
        FeedServer.send(exchange, 200, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void campaigns(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = exchange.getRequestMethod().equals("POST");
        String id = post ? FeedServer.decode(FeedServer.query(exchange.getRequestURI().getRawQuery()).get("id"))
                : path.substring("/campaigns/".length());
        JsonObject campaign = campaigns.get(id);
        String viewer = Account.user(exchange);
        Set<String> subscribed = subscriptions.getOrDefault(viewer, Collections.emptySet());
        JsonObject body = new JsonObject();
        if (campaign == null) {
            FeedServer.sendText(exchange, 404, "No such campaign");
            return;
        } else if (!post) {
            for (String key : new String[] {"id", "title", "offer", "cover"}) {
                body.add(key, campaign.get(key));
            }
            body.addProperty("subscribed", subscribed.contains(id));
            if (campaign.has("newspaper")) {
                String cid = campaign.get("newspaper").getAsString();
                JsonObject newspaper = new JsonObject();
                newspaper.addProperty("cid", cid);
                String latest = "";
                for (JsonElement issue : feed.issues.newspapers.get(cid).getAsJsonArray("issues")) {
                    String date = issue.getAsJsonObject().get("date").getAsString();
                    latest = date.compareTo(latest) > 0 ? date : latest;
                }
                newspaper.addProperty("date", latest);
                body.add("newspaper", newspaper);
            }
        } else if (path.equals("/campaigns/subscribe") && campaign.has("newspaper")) {
            if (viewer == null) {
                FeedServer.sendText(exchange, 401, "Not signed in");
                return;
            }
            subscriptions.computeIfAbsent(viewer, user -> new LinkedHashSet<>()).add(id);
            body.addProperty("subscribed", true);
        } else if (path.equals("/campaigns/action") && campaign.has("url")) {
            body.add("url", campaign.get("url"));
        } else {
            FeedServer.sendText(exchange, 400, "Not an action of this campaign");
            return;
        }
        FeedServer.send(exchange, 200, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void cover(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.substring("/covers/".length()).replace(".png", "");
        if (!channels.containsKey(key) && !campaigns.containsKey(key)) {
            FeedServer.sendText(exchange, 404, "Not found");
            return;
        }
        FeedServer.sendPicture(exchange, key, COVER_SIZE, COVER_SIZE);
    }
}
