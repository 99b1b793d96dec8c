package app.reader.mobile.common.reading.nativeflow.provider;

import android.net.Uri;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.android.base.reader.feed.ui.sources.HomeFeedDataSource;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.core.catalog.NewspaperItem;
import app.data.extensions.DataExtensions;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.reader.mobile.common.data.search.SortOrder;
import io.reactivex.Single;

/** A service's searches: its articles, page by page in an order, and its catalog's newspapers. */
public class ArticleDataProvider {
    /** Search results show each article as a card. */
    public static final int CARD = 2;

    public final Service service;

    public ArticleDataProvider(Service service) {
        this.service = service;
    }

    /** One page (0 the first) of the articles found, as cards that highlight the query. */
    public Single<ArticlesSearchResult> searchArticles(String query, SortOrder order, int page, int size) {
        return DataExtensions.request(service, "search?q=" + Uri.encode(query) + "&sort=" + order.name().toLowerCase(Locale.ROOT)
                + "&page=" + page + "&size=" + size).map(json -> {
            JsonObject body = json.getAsJsonObject();
            List<ArticleModel> items = new ArrayList<>();
            for (JsonElement article : body.getAsJsonArray("articles")) {
                ArticleCard card = HomeFeedDataSource.parseCard(article.getAsJsonObject(), CARD);
                card.article.searchQuery = query;
                items.add(card);
            }
            return new ArticlesSearchResult(query, items, body.get("hasMore").getAsBoolean());
        });
    }

    /** The catalog's newspapers whose titles hold the query. */
    public Single<List<NewspaperItem>> searchPublications(String query) {
        return DataExtensions.request(service, "catalog?q=" + Uri.encode(query))
                .map(json -> NewspaperItem.parseList(json.getAsJsonObject().get("newspapers")));
    }
}
