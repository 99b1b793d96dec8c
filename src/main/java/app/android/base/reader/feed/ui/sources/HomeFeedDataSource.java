package app.android.base.reader.feed.ui.sources;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.analytics.api.headers.DeviceInfoHeaders;
import app.article.preview.BaseSectionAdapter;
import app.client.core.shared.feed.ui.models.ArticleListModel;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.reader.model.ArticleImage;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The home feed: rows of articles, each in the layout the server picks for it. Rows of a layout
 * this app does not know are left out.
 */
public class HomeFeedDataSource extends FlowDataSource {
    public HomeFeedDataSource(Service service) {
        super(service);
    }

    @Override
    public Single<List<ArticleModel>> load(int page) {
        return Single.fromCallable(() -> parseRows(get("homefeed?page=" + page)))
                .subscribeOn(Schedulers.io());
    }

    private JsonObject get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(service.getBaseUrl() + path).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // The device, OS and app descriptions AppConfig made when the app started.
        if (DeviceInfoHeaders.getDevice() != null) {
            connection.setRequestProperty("device", DeviceInfoHeaders.getDevice().toString());
            connection.setRequestProperty("os", DeviceInfoHeaders.getOs().toString());
            connection.setRequestProperty("app", DeviceInfoHeaders.getApp().toString());
        }
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server answered " + connection.getResponseCode() + " for " + path);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static List<ArticleModel> parseRows(JsonObject feed) {
        List<ArticleModel> rows = new ArrayList<>();
        for (JsonElement element : feed.getAsJsonArray("rows")) {
            JsonObject row = element.getAsJsonObject();
            int viewType = BaseSectionAdapter.viewTypeOf(row.get("layout").getAsString());
            if (viewType < 0) {
                continue;
            }
            List<ArticleCard> articles = new ArrayList<>();
            for (JsonElement article : row.getAsJsonArray("articles")) {
                articles.add(parseCard(article.getAsJsonObject(), viewType));
            }
            // A one-article layout shows its card itself; the others show a list of cards.
            rows.add(articles.size() == 1 && isCardLayout(viewType)
                    ? articles.get(0)
                    : new ArticleListModel(row.get("id").getAsString(), viewType, articles));
        }
        return rows;
    }

    private static boolean isCardLayout(int viewType) {
        return viewType < 200;
    }

    private static ArticleCard parseCard(JsonObject json, int viewType) {
        List<ArticleImage> images = Collections.emptyList();
        if (json.has("image")) {
            JsonObject image = json.getAsJsonObject("image");
            images = Collections.singletonList(new ArticleImage(image.get("url").getAsString(),
                    image.get("width").getAsInt(), image.get("height").getAsInt()));
        }
        Article article = new Article(json.get("id").getAsString(), json.get("title").getAsString(),
                json.has("snippet") ? json.get("snippet").getAsString() : null,
                new Article.Source(json.get("source").getAsString(), Date.from(Instant.parse(json.get("date").getAsString()))),
                images);
        if (json.has("clickData")) {
            article.clickData = json.get("clickData").getAsString();
        }
        JsonObject size = json.has("size") ? json.getAsJsonObject("size") : new JsonObject();
        return new ArticleCard(article, viewType, new ArticleCard.SizeConfig(
                !size.has("image") || size.get("image").getAsBoolean(),
                !size.has("snippet") || size.get("snippet").getAsBoolean()));
    }
}
