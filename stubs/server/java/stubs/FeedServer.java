package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's news server (the app's own feed endpoints), used by the start command
 * and the tests. It serves the home feed and the article images, computed from the request and
 * the fictional data set {@code stubs/articles.json}.
 */
public final class FeedServer {
    /** Home feed layouts and how many articles each row of that layout holds, in feed order. */
    private static final Object[][] LAYOUTS = {
        {"DoubleAlt", 2}, {"Double", 2}, {"DoubleLead", 2}, {"Quad", 4}, {"QuadLead", 4},
        {"QuadLeadTriple", 3}, {"SingleAlt", 1}, {"SingleArticle", 1}, {"Triple", 3},
        {"TripleLead", 3}, {"TripleRow", 2}, {"FiveArticleGrid", 5}, {"FourArticleGrid", 4},
        {"ImagePreview", 1}, {"OneArticleGrid", 1}, {"SinglePreview", 1}, {"SixArticleGrid", 6},
        {"SplitLeft", 2}, {"SplitRight", 2}, {"ThreeArticleAlt", 3}, {"ThreeArticleBadge", 3},
        {"ThreeArticleBasic", 3}, {"ThreeArticle", 3}, {"ThreeArticleLead", 3},
        {"TripleArticle", 3}, {"TwoArticleLead", 2}, {"TwoArticleMixed", 2}, {"ArticleGrid3", 3},
        {"ArticleGrid4Alt", 4}, {"ArticleGrid4Bold", 4}, {"ArticleGrid4Mixed", 4},
        {"ArticleGrid4", 4}, {"ArticleGrid5", 5}, {"ArticleGrid6", 6}, {"ArticleGrid8", 8},
        {"FourArticlesLoop", 4}, {"LeadArticleSize9Alt", 3}, {"LeadArticleSize9", 3},
        {"LeadArticleSize9Replica", 3}, {"ThreeArticles", 3}, {"ThreeArticlesPlain", 3},
        {"ThreeArticlesSize11", 3}, {"ThreeArticlesSize12And14", 3},
    };
    /** Short rows of the loop layouts that end the home feed, after one row of each layout. */
    private static final Object[][] LOOP_ROWS = {
        {"TripleArticle", 2}, {"TripleRow", 1}, {"FourArticlesLoop", 2},
    };
    /** The home feed plan: one row of each layout, then the loop rows. */
    private static final List<Object[]> PLAN = new ArrayList<>(List.of(LAYOUTS));
    private static final int IMAGE_WIDTH = 320;
    private static final int IMAGE_HEIGHT = 180;

    static {
        PLAN.addAll(List.of(LOOP_ROWS));
        System.setProperty("java.awt.headless", "true");
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, JsonObject> articlesById = new HashMap<>();

    private FeedServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                FeedServer.class.getResourceAsStream("articles.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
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
        } else if (get && path.startsWith("/images/") && path.endsWith(".png")) {
            image(exchange, path.substring("/images/".length(), path.length() - ".png".length()));
        } else {
            sendText(exchange, 404, "Not found");
        }
    }

    private void homeFeed(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int page = number(query.getOrDefault("page", "0"));
        int size = number(query.getOrDefault("size", "8"));
        if (page < 0 || size < 1) {
            sendText(exchange, 400, "Bad page or size");
            return;
        }
        long first = (long) page * size;
        JsonArray rows = new JsonArray();
        int next = 0;
        for (int k = 0; k < PLAN.size(); k++) {
            int count = (int) PLAN.get(k)[1];
            if (k >= first && k < first + size) {
                rows.add(row(k, (String) PLAN.get(k)[0], count, next));
            }
            next = (next + count) % articles.size();
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.addProperty("hasMore", first + size < PLAN.size());
        body.add("rows", rows);
        byte[] json = body.toString().getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", json);
    }

    /** Row k of the plan: count articles in the given layout, from index start on, wrapping. */
    private JsonObject row(int k, String layout, int count, int start) {
        JsonArray rowArticles = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject article = articles.get((start + i) % articles.size()).deepCopy();
            JsonObject image = new JsonObject();
            String id = article.get("id").getAsString();
            image.addProperty("url", baseUrl() + "images/" + id + ".png");
            image.addProperty("width", IMAGE_WIDTH);
            image.addProperty("height", IMAGE_HEIGHT);
            article.add("image", image);
            JsonObject slot = new JsonObject();
            slot.addProperty("image", !(count >= 4 && i >= 2));
            slot.addProperty("snippet", i == 0);
            article.add("size", slot);
            rowArticles.add(article);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", "row-" + k);
        row.addProperty("layout", layout);
        row.add("articles", rowArticles);
        return row;
    }

    private void image(HttpExchange exchange, String id) throws IOException {
        if (!articlesById.containsKey(id)) {
            sendText(exchange, 404, "Not found");
            return;
        }
        BufferedImage picture =
                new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        // Spread the id's hash over the colour range, so that ids like a1 and a2 differ visibly.
        graphics.setColor(new Color((id.hashCode() * 0x9E3779B1) >>> 8));
        graphics.fillRect(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The non-negative number in text, or -1 when text is not one. */
    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> query(String rawQuery) {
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

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = (text + "\n").getBytes(StandardCharsets.UTF_8);
        send(exchange, status, "text/plain; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
