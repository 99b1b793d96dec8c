package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the news server's issue lookups behind a shared page set, over IssueServer's
 * issues: an issue by its id ({@code /issues/<cid>-<date>}: {@code issue}, the name of the issue)
 * and an issue by name ({@code /issues/<cid>/<date>}: its date and its newspaper, with the
 * newspaper's reading direction and the ids of its title pictures, issues.json's mastheads). An
 * issue the server does not have answers 404.
 */
final class PageSetEndpoints {
    private static final int DATE_LENGTH = "yyyy-mm-dd".length();

    private final IssueServer issues;

    PageSetEndpoints(IssueServer issues) {
        this.issues = issues;
    }

    void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/issues/".length()).split("/");
        String id = path[0];
        boolean byId = path.length == 1 && id.length() > DATE_LENGTH + 1;
        String cid = byId ? id.substring(0, id.length() - DATE_LENGTH - 1) : id;
        String date = byId ? id.substring(id.length() - DATE_LENGTH) : path.length == 2 ? path[1] : null;
        if (!exchange.getRequestMethod().equals("GET") || issues.find(cid, date) == null) {
            FeedServer.sendText(exchange, 404, "No such issue");
            return;
        }
        JsonObject body = new JsonObject();
        if (byId) {
            body.addProperty("id", id);
            body.addProperty("issue", cid + "/" + date);
        } else {
            JsonObject paper = issues.newspapers.get(cid);
            JsonObject newspaper = new JsonObject();
            newspaper.addProperty("Cid", cid);
            newspaper.add("Name", paper.get("title"));
            newspaper.addProperty("IsRightToLeft", paper.has("rightToLeft") && paper.get("rightToLeft").getAsBoolean());
            if (paper.has("mastheads")) {
                newspaper.add("Mastheads", paper.get("mastheads"));
            }
            body.addProperty("Date", date);
            body.add("Newspaper", newspaper);
        }
        FeedServer.send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
