package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the news server's issue endpoints, beside FeedServer: an issue's pages and their
 * articles ({@code /issue?cid=&date=}), the page images ({@code /pages/<cid>/<date>/<n>.png}) and
 * the XML issues request ({@code POST /dq}, action get-issues), computed from {@code
 * stubs/issues.json}. Articles printed in an issue carry that issue in the feed.
 */
final class IssueServer {
    static final int PAGE_WIDTH = 200;
    static final int PAGE_HEIGHT = 300;

    private final FeedServer feed;
    private final Map<String, JsonObject> newspapers = new LinkedHashMap<>();
    /** The first issue each article is printed in: its paper's cid, title and the date. */
    private final Map<String, JsonObject> issueOfArticle = new HashMap<>();

    IssueServer(FeedServer feed) throws IOException {
        this.feed = feed;
        try (Reader reader = new InputStreamReader(
                IssueServer.class.getResourceAsStream("issues.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("newspapers")) {
                JsonObject paper = element.getAsJsonObject();
                newspapers.put(paper.get("cid").getAsString(), paper);
                for (JsonElement issue : paper.getAsJsonArray("issues")) {
                    for (JsonElement page : issue.getAsJsonObject().getAsJsonArray("pages")) {
                        for (JsonElement id : page.getAsJsonArray()) {
                            JsonObject ref = new JsonObject();
                            ref.add("cid", paper.get("cid"));
                            ref.add("title", paper.get("title"));
                            ref.add("date", issue.getAsJsonObject().get("date"));
                            issueOfArticle.putIfAbsent(id.getAsString(), ref);
                        }
                    }
                }
            }
        }
        feed.server.createContext("/issue", this::issue);
        feed.server.createContext("/pages/", this::page);
        feed.server.createContext("/dq", this::issues);
    }

    /** Gives an article printed in an issue that issue in place of its online source. */
    void describe(JsonObject article) {
        JsonObject issue = issueOfArticle.get(article.get("id").getAsString());
        if (issue != null) {
            article.remove("source");
            article.add("issue", issue.deepCopy());
        }
    }

    private JsonObject find(String cid, String date) {
        JsonObject paper = cid != null ? newspapers.get(cid) : null;
        if (paper != null) {
            for (JsonElement issue : paper.getAsJsonArray("issues")) {
                if (issue.getAsJsonObject().get("date").getAsString().equals(date)) {
                    return issue.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private void issue(HttpExchange exchange) throws IOException {
        Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
        String cid = query.get("cid");
        JsonObject issue = find(cid, query.get("date"));
        if (issue == null) {
            FeedServer.sendText(exchange, 404, "No such issue");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("cid", cid);
        body.add("title", newspapers.get(cid).get("title"));
        body.add("date", issue.get("date"));
        JsonArray pages = new JsonArray();
        JsonArray served = issue.getAsJsonArray("pages");
        for (int n = 1; n <= served.size(); n++) {
            JsonObject page = new JsonObject();
            page.addProperty("image", feed.baseUrl() + "pages/" + cid + "/" + issue.get("date").getAsString() + "/" + n + ".png");
            JsonArray articles = new JsonArray();
            for (JsonElement id : served.get(n - 1).getAsJsonArray()) {
                JsonObject article = new JsonObject();
                article.add("id", id);
                article.add("title", feed.articlesById.get(id.getAsString()).get("title"));
                articles.add(article);
            }
            page.add("articles", articles);
            pages.add(page);
        }
        body.add("pages", pages);
        FeedServer.send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Page n of an issue: one plain colour for each page. */
    private void page(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        JsonObject issue = parts.length == 5 ? find(parts[2], parts[3]) : null;
        int n = parts.length == 5 ? FeedServer.number(parts[4].replace(".png", "")) : -1;
        if (issue == null || n < 1 || n > issue.getAsJsonArray("pages").size()) {
            FeedServer.sendText(exchange, 404, "Not found");
            return;
        }
        BufferedImage picture = new BufferedImage(PAGE_WIDTH, PAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new Color(((parts[2] + parts[3] + n).hashCode() * 0x9E3779B1) >>> 8));
        graphics.fillRect(0, 0, PAGE_WIDTH, PAGE_HEIGHT);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        FeedServer.send(exchange, 200, "image/png", png.toByteArray());
    }

    /**
     * The get-issues request: the paper's products (a product with a backIssues date only for a
     * later issue), its bundles, and its issue on or before the date with the dates of all those
     * issues, newest first.
     */
    private void issues(HttpExchange exchange) throws IOException {
        Document request;
        try {
            request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
        } catch (Exception e) {
            FeedServer.sendText(exchange, 400, "Bad request");
            return;
        }
        if (!"get-issues".equals(text(request, "action"))) {
            FeedServer.sendText(exchange, 400, "Unknown action");
            return;
        }
        JsonObject paper = newspapers.get(text(request, "CID"));
        if (paper == null) {
            FeedServer.sendText(exchange, 404, "No such newspaper");
            return;
        }
        String date = text(request, "issueDate");
        StringBuilder xml = new StringBuilder("<response><products>");
        for (JsonElement element : paper.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            xml.append("<product product-name=\"").append(product.get("name").getAsString())
                    .append("\" sku=\"").append(product.get("sku").getAsString())
                    .append("\" is-subscription=\"").append(flag(product, "subscription"))
                    .append("\" non-consumable=\"1\" is-renewable=\"").append(flag(product, "renewable"))
                    .append("\" back-issues=\"").append(product.get("backIssues").getAsString())
                    .append("\" internal-bundle-id=\"\"/>");
        }
        xml.append("</products><internal-bundle-products>");
        for (JsonElement element : paper.getAsJsonArray("bundles")) {
            JsonObject bundle = element.getAsJsonObject();
            xml.append("<product id=\"").append(bundle.get("id").getAsInt())
                    .append("\" product-name=\"").append(bundle.get("name").getAsString())
                    .append("\" is-subscription=\"").append(flag(bundle, "subscription"))
                    .append("\" non-consumable=\"1\" is-renewable=\"").append(flag(bundle, "renewable"))
                    .append("\" price=\"").append(bundle.get("price").getAsString())
                    .append("\" issue-date-to=\"").append(bundle.get("period").getAsInt())
                    .append("\" issue-date-to-type=\"").append(bundle.get("periodType").getAsString()).append("\"/>");
        }
        List<String> dates = new ArrayList<>();
        int pages = 0;
        for (JsonElement element : paper.getAsJsonArray("issues")) {
            String issueDate = element.getAsJsonObject().get("date").getAsString();
            if (date != null && issueDate.compareTo(date) <= 0) {
                pages = dates.isEmpty() ? element.getAsJsonObject().getAsJsonArray("pages").size() : pages;
                dates.add(issueDate);
            }
        }
        xml.append("</internal-bundle-products><issue cid=\"").append(paper.get("cid").getAsString())
                .append("\" title=\"").append(paper.get("title").getAsString())
                .append("\" date=\"").append(dates.isEmpty() ? "" : dates.get(0))
                .append("\" pages=\"").append(pages)
                .append("\" dates=\"").append(String.join(",", dates)).append("\"/></response>");
        FeedServer.send(exchange, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Document document, String tag) {
        return document.getElementsByTagName(tag).getLength() > 0
                ? document.getElementsByTagName(tag).item(0).getTextContent() : null;
    }

    private static String flag(JsonObject json, String name) {
        return json.get(name).getAsBoolean() ? "1" : "0";
    }
}
