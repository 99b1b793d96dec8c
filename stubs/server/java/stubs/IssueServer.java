/*
 * Loads issues.json once, at construction, into newspapers (keyed by cid, in file order) and into
 * an index from each article id to the first issue that lists it. It then registers four handlers
 * on the FeedServer's server. Each handler looks up an issue with find, which needs the date
 * string to match exactly, and answers 404 for an unknown cid or date. describe changes the given
 * feed article in place.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the news server's issue endpoints, beside FeedServer: an issue's pages and their
 * articles ({@code /issue?cid=&date=}), the page images ({@code /pages/<cid>/<date>/<n>.png}) and
 * the XML issues request ({@code POST /dq}, action get-issues), computed from {@code
 * stubs/issues.json}. Articles printed in an issue carry that issue in the feed.
 */
final class IssueServer {
    private static final int PAGE_WIDTH = 200;
    private static final int PAGE_HEIGHT = 300;

    private final FeedServer feed;
    final Map<String, JsonObject> newspapers = new LinkedHashMap<>();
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
        feed.server.createContext("/issue/search", this::search);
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

    JsonObject find(String cid, String date) {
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
                articles.add(feed.article(id.getAsString(), 0, 1));
            }
            page.add("articles", articles);
            pages.add(page);
        }
        body.add("pages", pages);
        FeedServer.send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The in-issue search ({@code /issue/search?cid=&date=&text=}): an HTML page of the issue's
     * articles whose title or snippet holds the text, ignoring case, with their pages.
     */
    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = FeedServer.query(exchange.getRequestURI().getRawQuery());
        JsonObject issue = find(FeedServer.decode(query.get("cid")), query.get("date"));
        String text = FeedServer.decode(query.get("text"));
        if (issue == null || text == null) {
            FeedServer.sendText(exchange, 404, "No such issue");
            return;
        }
        StringBuilder html = new StringBuilder("<html><body><ol>");
        int found = 0;
        JsonArray pages = issue.getAsJsonArray("pages");
        for (int n = 1; n <= pages.size(); n++) {
            for (JsonElement id : pages.get(n - 1).getAsJsonArray()) {
                JsonObject article = feed.articlesById.get(id.getAsString());
                String title = article.get("title").getAsString();
                if ((title + "\n" + article.get("snippet").getAsString()).toLowerCase().contains(text.toLowerCase())) {
                    html.append("<li>Page ").append(n).append(": ").append(title).append("</li>");
                    found++;
                }
            }
        }
        html.append("</ol><p>").append(found).append(found == 1 ? " article holds \"" : " articles hold \"")
                .append(text.replace("&", "&amp;").replace("<", "&lt;")).append("\"</p></body></html>");
        FeedServer.send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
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
        FeedServer.sendPicture(exchange, parts[2] + parts[3] + n, PAGE_WIDTH, PAGE_HEIGHT);
    }

    /**
     * The get-issues request: the paper's products, its bundles, and its issue on or before the
     * date with the dates of all those issues, newest first.
     */
    private void issues(HttpExchange exchange) throws IOException {
        Document request;
        try {
            request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
        } catch (Exception e) {
            FeedServer.sendText(exchange, 400, "Bad request");
            return;
        }
        JsonObject paper = newspapers.get(text(request, "CID"));
        String date = text(request, "issueDate");
        if (!"get-issues".equals(text(request, "action")) || paper == null || date == null) {
            FeedServer.sendText(exchange, 404, "No such action or newspaper");
            return;
        }
        StringBuilder xml = new StringBuilder("<response><products>");
        for (JsonElement product : paper.getAsJsonArray("products")) {
            xml.append(product(product.getAsJsonObject(), "sku", "sku", "back-issues", "backIssues"));
        }
        xml.append("</products><internal-bundle-products>");
        for (JsonElement bundle : paper.getAsJsonArray("bundles")) {
            xml.append(product(bundle.getAsJsonObject(), "id", "id", "price", "price", "issue-date-to", "period",
                    "issue-date-to-type", "periodType"));
        }
        List<String> dates = new ArrayList<>();
        int pages = 0;
        for (JsonElement issue : paper.getAsJsonArray("issues")) {
            String issueDate = issue.getAsJsonObject().get("date").getAsString();
            if (issueDate.compareTo(date) <= 0) {
                pages = dates.isEmpty() ? issue.getAsJsonObject().getAsJsonArray("pages").size() : pages;
                dates.add(issueDate);
            }
        }
        xml.append(String.format("</internal-bundle-products><issue cid=\"%s\" title=\"%s\" date=\"%s\" pages=\"%d\" "
                + "dates=\"%s\"/></response>", paper.get("cid").getAsString(), paper.get("title").getAsString(),
                dates.isEmpty() ? "" : dates.get(0), pages, String.join(",", dates)));
        FeedServer.send(exchange, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A product element: its name and flags, then each attribute named before the field it is read from. */
    private static String product(JsonObject json, String... attributes) {
        StringBuilder xml = new StringBuilder("<product product-name=\"").append(json.get("name").getAsString())
                .append("\" is-subscription=\"").append(json.get("subscription").getAsBoolean() ? 1 : 0)
                .append("\" non-consumable=\"1\" is-renewable=\"").append(json.get("renewable").getAsBoolean() ? 1 : 0);
        for (int i = 0; i < attributes.length; i += 2) {
            xml.append("\" ").append(attributes[i]).append("=\"").append(json.get(attributes[i + 1]).getAsString());
        }
        return xml.append("\"/>").toString();
    }

    private static String text(Document document, String tag) {
        return document.getElementsByTagName(tag).getLength() > 0
                ? document.getElementsByTagName(tag).item(0).getTextContent() : null;
    }
}
