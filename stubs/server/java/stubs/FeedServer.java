package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's news server (the app's own feed endpoints), used by the start command
 * and the tests. It serves the home feed (and a section's feed), the list of sections and the
 * article images, computed from the request and the fictional data set
 * {@code stubs/articles.json}.
 */
public final class FeedServer {
    private static final int IMAGE_WIDTH = 320;
    private static final int IMAGE_HEIGHT = 180;
    /** The height of the papers' title pictures (issues.json's mastheads). */
    private static final int MASTHEAD_HEIGHT = 24;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    final HttpServer server;
    private final ExecutorService executor;
    final List<JsonObject> articles = new ArrayList<>();
    final Map<String, JsonObject> articlesById = new HashMap<>();
    final Map<String, JsonObject> sectionsById = new LinkedHashMap<>();
    /** The home feed's plan: row templates, in feed order. */
    private final List<JsonObject> homePlan = new ArrayList<>();
    private final IssueServer issues;
    private final ChannelEndpoints channels;
    private final BookmarkEndpoints bookmarks;
    private final OpinionEndpoints opinions;
    private final PostEndpoints posts = new PostEndpoints(this);
    /** What the read-articles endpoint received and stored. */
    public final ReadArticlesEndpoints readArticles = new ReadArticlesEndpoints();
    /** The comment threads, which also give the articles' comment counts. */
    private final CommentsEndpoints commentThreads = new CommentsEndpoints(this);

    private FeedServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                FeedServer.class.getResourceAsStream("articles.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement element : data.getAsJsonArray("sections")) {
                sectionsById.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
            }
            for (JsonElement element : data.getAsJsonArray("homefeed")) {
                homePlan.add(element.getAsJsonObject());
            }
            for (JsonElement element : data.getAsJsonArray("articles")) {
                JsonObject article = element.getAsJsonObject();
                articles.add(article);
                articlesById.put(article.get("id").getAsString(), article);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext("/posts/", posts::handle);
        issues = new IssueServer(this);
        server.createContext("/issues/", new PageSetEndpoints(issues)::handle);
        channels = new ChannelEndpoints(this);
        bookmarks = new BookmarkEndpoints(this, channels);
        opinions = new OpinionEndpoints(this);
        server.createContext("/ReadArticles/", readArticles::handle);
        server.createContext("/comments", commentThreads::handle);
        new CatalogEndpoints(this);
        server.createContext("/search", new SearchEndpoints(this)::handle);
        server.start();
    }

    /** Starts a server on the loopback address and a free port. */
    public static FeedServer start() throws IOException {
        return start(0);
    }

    /** Starts a server on the loopback address and the given port (0 for a free one). */
    public static FeedServer start(int port) throws IOException {
        return new FeedServer(port);
    }

    /** The server's base URL, built from its bound address, with a trailing slash. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress();
        if (address.getAddress() instanceof Inet6Address) {
            host = "[" + host + "]";
        }
        return "http://" + host + ":" + address.getPort() + "/";
    }

    /** Stops the server and its threads. */
    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    /** Starts a server on the port in args[0] (or a free port), prints its base URL, runs until killed. */
    public static void main(String[] args) throws IOException {
        FeedServer feedServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(feedServer.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean get = exchange.getRequestMethod().equals("GET");
        if (get && path.equals("/homefeed")) {
            homeFeed(exchange);
        } else if (get && path.equals("/sections")) {
            JsonObject body = new JsonObject();
            JsonArray sections = new JsonArray();
            sectionsById.values().forEach(sections::add);
            body.add("sections", sections);
            send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } else if (get && path.startsWith("/images/") && path.endsWith(".png")) {
            image(exchange, path.substring("/images/".length(), path.length() - ".png".length()));
        } else if (get && path.startsWith("/mastheads/")) {
            sendPicture(exchange, path, 4 * MASTHEAD_HEIGHT, MASTHEAD_HEIGHT);
        } else {
            sendText(exchange, 404, "Not found");
        }
    }

    /** A page of the home feed, or with ?section= of that section's feed. */
    private void homeFeed(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int page = number(query.getOrDefault("page", "0"));
        int size = number(query.getOrDefault("size", "8"));
        if (page < 0 || size < 1) {
            sendText(exchange, 400, "Bad page or size");
            return;
        }
        List<JsonObject> plan = filterPlan(query);
        if (plan == null) {
            sendText(exchange, 404, "No such section or article");
            return;
        }
        plan = posts.served(plan);
        plan = opinions.served(plan, Account.user(exchange));
        long first = (long) page * size;
        JsonArray rows = new JsonArray();
        int next = 0;
        for (int k = 0; k < plan.size(); k++) {
            int count = plan.get(k).has("count") ? plan.get(k).get("count").getAsInt() : 0;
            if (k >= first && k < first + size) {
                rows.add(row(k, plan.get(k), next));
            }
            next = (next + count) % articles.size();
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.addProperty("hasMore", first + size < plan.size());
        body.add("rows", rows);
        byte[] json = body.toString().getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", json);
    }

    /**
     * The plan the query asks for: the home feed, or one card row for each article of a section
     * (after the section's title row), with a tag, from a source, or similar to (in the same
     * section as) an article, a user's channel (ChannelEndpoints), an opinion's (OpinionEndpoints)
     * or a user's bookmarks (BookmarkEndpoints).
     * Null for an unknown section, article, channel or opinion.
     */
    private List<JsonObject> filterPlan(Map<String, String> query) {
        String section = query.get("section");
        String similar = query.get("similar");
        String tag = decode(query.get("tag"));
        String source = decode(query.get("source"));
        if (query.containsKey("channel")) {
            return channels.plan(query);
        }
        if (query.containsKey("opinion")) {
            return opinions.plan(query);
        }
        if (query.containsKey("bookmarks")) {
            return bookmarks.plan(query);
        }
        if (section == null && similar == null && tag == null && source == null) {
            return homePlan;
        }
        if (section != null && !sectionsById.containsKey(section) || similar != null && !articlesById.containsKey(similar)) {
            return null;
        }
        List<JsonObject> plan = new ArrayList<>();
        if (section != null) {
            JsonObject title = new JsonObject();
            title.addProperty("layout", "SectionTitle");
            title.addProperty("section", section);
            plan.add(title);
        }
        for (JsonObject article : articles) {
            String id = article.get("id").getAsString();
            String articleSection = article.get("section").getAsString();
            // The default section, top stories, holds every article.
            boolean wanted = section != null && (section.equals("top") || articleSection.equals(section))
                    || similar != null && !id.equals(similar) && articleSection.equals(articlesById.get(similar).get("section").getAsString())
                    || tag != null && article.has("tags") && article.getAsJsonArray("tags").contains(new JsonPrimitive(tag))
                    || source != null && article.get("source").getAsString().equals(source);
            if (wanted) {
                JsonObject row = new JsonObject();
                row.addProperty("layout", "Card");
                JsonArray one = new JsonArray();
                one.add(id);
                row.add("articles", one);
                plan.add(row);
            }
        }
        return plan;
    }

    static String decode(String value) {
        return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /**
     * Row k of a plan, from its template: a count takes that many articles from index start on,
     * wrapping; article, section and interest ids are replaced by what they name.
     */
    private JsonObject row(int k, JsonObject template, int start) {
        JsonObject row = template.deepCopy();
        row.addProperty("id", "row-" + k);
        if (row.has("count")) {
            int count = row.remove("count").getAsInt();
            JsonArray ids = new JsonArray();
            for (int i = 0; i < count; i++) {
                ids.add(articles.get((start + i) % articles.size()).get("id"));
            }
            row.add("articles", ids);
        }
        if (row.has("articles")) {
            JsonArray rowArticles = new JsonArray();
            JsonArray ids = row.getAsJsonArray("articles");
            for (int i = 0; i < ids.size(); i++) {
                rowArticles.add(article(ids.get(i).getAsString(), i, ids.size()));
            }
            row.add("articles", rowArticles);
        }
        if (row.has("section") && row.get("section").isJsonPrimitive()) {
            row.add("section", sectionsById.get(row.get("section").getAsString()));
        }
        if (row.has("interests")) {
            JsonArray interests = new JsonArray();
            for (JsonElement id : row.getAsJsonArray("interests")) {
                JsonObject interest = new JsonObject();
                interest.add("id", id);
                interest.add("name", sectionsById.get(id.getAsString()).get("title"));
                interests.add(interest);
            }
            row.add("interests", interests);
        }
        return row;
    }

    /**
     * The article with its picture, its counts and top comment, and the options of slot i of a
     * row of count slots.
     */
    JsonObject article(String id, int i, int count) {
        JsonObject article = articlesById.get(id).deepCopy();
        JsonArray comments = article.has("comments") ? article.remove("comments").getAsJsonArray() : new JsonArray();
        article.addProperty("commentCount", commentThreads.count(id));
        if (comments.size() > 0) {
            article.add("topComment", comments.get(0));
        }
        String section = article.get("section").getAsString();
        article.addProperty("similarCount", articles.stream()
                .filter(other -> other.get("section").getAsString().equals(section)).count() - 1);
        JsonObject image = new JsonObject();
        image.addProperty("url", baseUrl() + "images/" + id + ".png");
        image.addProperty("width", IMAGE_WIDTH);
        image.addProperty("height", IMAGE_HEIGHT);
        article.add("image", image);
        JsonObject slot = new JsonObject();
        slot.addProperty("image", !(count >= 4 && i >= 2));
        slot.addProperty("snippet", i == 0);
        article.add("size", slot);
        issues.describe(article);
        return article;
    }

    private void image(HttpExchange exchange, String id) throws IOException {
        if (!articlesById.containsKey(id) || articlesById.get(id).has("imageMissing")) {
            sendText(exchange, 404, "Not found");
            return;
        }
        sendPicture(exchange, id, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    /** A PNG of the size in one plain colour, which the id picks. */
    static void sendPicture(HttpExchange exchange, String id, int width, int height) throws IOException {
        BufferedImage picture =
                new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        // Spread the id's hash over the colour range, so that ids like a1 and a2 differ visibly.
        graphics.setColor(new Color((id.hashCode() * 0x9E3779B1) >>> 8));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The non-negative number in text, or -1 when text is not one. */
    static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(pair.substring(0, equals), pair.substring(equals + 1));
                }
            }
        }
        return params;
    }

    static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = (text + "\n").getBytes(StandardCharsets.UTF_8);
        send(exchange, status, "text/plain; charset=utf-8", body);
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
