package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The stub server's one fictional account, from {@code stubs/account.json}: the user the start
 * command and the tests sign in as, and the token the server gave that user.
 */
public final class Account {
    public static final String USER_NAME;
    public static final long USER_ID;
    public static final String DISPLAY_NAME;
    public static final String TOKEN;

    static {
        try (Reader reader = new InputStreamReader(
                Account.class.getResourceAsStream("account.json"), StandardCharsets.UTF_8)) {
            JsonObject account = JsonParser.parseReader(reader).getAsJsonObject();
            USER_NAME = account.get("userName").getAsString();
            USER_ID = account.get("userId").getAsLong();
            DISPLAY_NAME = account.get("displayName").getAsString();
            TOKEN = account.get("token").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Account() {
    }

    /** The account's user name when the request carries its token (accessToken=...), else null. */
    static String user(HttpExchange exchange) {
        return user(FeedServer.query(exchange.getRequestURI().getRawQuery()));
    }

    /** The same, for a request's query parameters. */
    static String user(Map<String, String> query) {
        return TOKEN.equals(FeedServer.decode(query.get("accessToken"))) ? USER_NAME : null;
    }
}
