/*
 * Turns the service's home feed JSON into list models. load fetches one page through get on an io
 * thread and hands it to parseRows, which maps each row's layout name to a view type and lets
 * parseRow build the model for it; loadSections does the same for the list of sections. The static
 * helpers parse comments, sections, page sets and article cards; parseComment is shared with
 * CommentsDataSource, and parseCard is public. Optional members fall back to null, false, 0 or
 * empty lists, while a missing required member throws inside the callable and becomes the Single's
 * error.
 */
package app.android.base.reader.feed.ui.sources;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.article.models.SectionModel;
import app.article.pages.PageInfo;
import app.article.preview.BaseViewHolderFactory;
import app.article.preview.HomeFeedInterestsHolder;
import app.client.core.shared.feed.ui.models.ArticleListModel;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.mobile.reader.feed.ui.model.ChannelItem;
import app.core.interests.model.Interest;
import app.data.extensions.DataExtensions;
import app.feed.model.ChannelItemInfo;
import app.feed.ui.model.FeedHeaderModel;
import app.feed.ui.model.HomeSectionModel;
import app.feed.ui.model.SectionDetailsModel;
import app.feed.ui.social.SocialData;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.ui.article.issue.PageSet;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.news.mobile.client.ui.article.model.EmptyTextModel;
import app.news.mobile.client.ui.article.model.IssueModel;
import app.news.mobile.client.ui.article.model.RecommendedModel;
import app.news.mobile.client.ui.article.model.SimpleTextModel;
import app.reader.feed.ui.model.Comment;
import app.reader.model.ArticleImage;
import app.reader.model.ArticleIssue;
import app.reader.model.VideoArticleImage;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The home feed, or the feed of one of its sections: rows of articles, headers and prompts, each
 * in the layout the server picks for it. Rows of a layout this app does not know are left out.
 */
public class HomeFeedDataSource extends FlowDataSource {
    /**
     * Which part of the feed this is, as a query such as "section=politics" or "tag=harbour";
     * null for the whole home feed.
     */
    public final String filter;

    public HomeFeedDataSource(Service service, String filter) {
        super(service);
        this.filter = filter;
    }

    @Override
    public Single<List<ArticleModel>> load(int page) {
        // Page 2 with the filter "section=politics" asks for "homefeed?page=2&section=politics";
        // with no filter, page 0 asks for "homefeed?page=0".
        String path = "homefeed?page=" + page + (filter != null ? "&" + filter : "");
        // Nothing is fetched until the Single is subscribed, and each subscription fetches again.
        return Single.fromCallable(() -> parseRows(get(path))).subscribeOn(Schedulers.io());
    }

    /** The sections of the home feed, as the server lists them. */
    public Single<List<HomeFeedSection>> loadSections() {
        return Single.fromCallable(() -> {
            List<HomeFeedSection> sections = new ArrayList<>();
            // The reply must hold a "sections" array, and each entry is parsed the same way as a
            // row's section.
            for (JsonElement section : get("sections").getAsJsonArray("sections")) {
                sections.add(parseSection(section.getAsJsonObject()));
            }
            return sections;
        }).subscribeOn(Schedulers.io());
    }

    private JsonObject get(String path) throws IOException {
        // Every feed request is a GET with no body, and the reply must be a JSON object or
        // getAsJsonObject throws.
        return DataExtensions.fetch(service, "GET", path).getAsJsonObject();
    }

    private static List<ArticleModel> parseRows(JsonObject feed) {
        List<ArticleModel> rows = new ArrayList<>();
        for (JsonElement element : feed.getAsJsonArray("rows")) {
            JsonObject row = element.getAsJsonObject();
            String layout = row.get("layout").getAsString();
            // viewTypeOf answers a negative number for layouts it does not know. The check comes
            // before the row's id is read, so such rows may lack an id, and a page whose rows are
            // all unknown comes back empty.
            int viewType = BaseViewHolderFactory.viewTypeOf(layout);
            if (viewType >= 0) {
                rows.add(parseRow(layout, viewType, row.get("id").getAsString(), row));
            }
        }
        return rows;
    }

    private static ArticleModel parseRow(String layout, int viewType, String id, JsonObject row) {
        // section is optional on the row, but the header and title layouts below read it without a
        // check, so rows of those layouts must carry one.
        JsonObject section = row.has("section") ? row.getAsJsonObject("section") : null;
        switch (layout) {
            case "SectionHeader":
                // A SectionHeader row carries no title, so the model gets null.
                return new SectionModel(viewType, section.get("id").getAsString(), kind(section), null);
            case "FeedHeader":
            case "HeaderText":
                return new FeedHeaderModel(viewType, section.get("id").getAsString(), kind(section),
                        section.get("title").getAsString(), text(section, "subtitle"),
                        section.has("hidden") && section.get("hidden").getAsBoolean());
            case "SectionTitle":
                return new SectionDetailsModel(viewType, parseSection(section));
            case "StyledTitle":
                return new HomeSectionModel(viewType, parseSection(section));
            case "Interests":
                List<Interest> interests = new ArrayList<>();
                for (JsonElement interest : row.getAsJsonArray("interests")) {
                    JsonObject json = interest.getAsJsonObject();
                    interests.add(new Interest(json.get("id").getAsString(), json.get("name").getAsString()));
                }
                // Interest rows need an "interests" array of objects with an id and a name, plus a
                // row title.
                return new HomeFeedInterestsHolder.SectionConfig(id, viewType, row.get("title").getAsString(), interests);
            case "Channel":
                // The channel's JSON object is handed over unparsed.
                return new ChannelItem(viewType, row.getAsJsonObject("channel"));
            case "Opinion":
                return new ChannelItemInfo(viewType, row.getAsJsonObject("opinion"),
                        row.has("comment") ? parseComment(row.getAsJsonObject("comment")) : null);
            case "SavedPageSet":
            case "SharedPageSet":
                // Both page set layouts build the same model; only the view type tells them apart.
                return new IssueModel(id, viewType, parsePageSet(row.getAsJsonObject("pageSet")));
            case "Recommended":
                // state must spell a RecommendedModel.State constant exactly, or valueOf throws.
                return new RecommendedModel(viewType, RecommendedModel.State.valueOf(row.get("state").getAsString()));
            case "SimpleText":
                return new SimpleTextModel(id, viewType, row.get("text").getAsString());
            case "EmptyText":
            case "Empty":
            case "Placeholder":
            case "ShowMore":
                // These layouts carry no content, so one model kind serves them all and the view
                // type alone sets their look.
                return new EmptyTextModel(id, viewType);
            default:
                // Every other known layout is an article row and must carry an "articles" array,
                // with each entry parsed using the row's view type.
                List<ArticleCard> articles = new ArrayList<>();
                for (JsonElement article : row.getAsJsonArray("articles")) {
                    articles.add(parseCard(article.getAsJsonObject(), viewType));
                }
                // View types of 200 and up keep the whole card list, so a row of view type 210
                // keeps all its cards. Below 200 only the first card is used, so a row of view
                // type 120 keeps one card, needs at least one article, and drops any further ones.
                if (viewType >= 200) {
                    return new ArticleListModel(id, viewType, articles);
                }
                // A one-article layout shows its card itself, with what the reader's friends did
                // with the article and the section it comes from.
                ArticleCard card = articles.get(0);
                card.socialData = row.has("social") ? parseSocial(row.getAsJsonObject("social")) : null;
                card.section = section != null ? parseSection(section) : null;
                return card;
        }
    }

    private static SocialData parseSocial(JsonObject json) {
        SocialData social = new SocialData();
        // Every social member is optional; bumped is false unless the member is true.
        social.comment = json.has("comment") ? parseComment(json.getAsJsonObject("comment")) : null;
        social.bumped = json.has("bumped") && json.get("bumped").getAsBoolean();
        social.bumpedComment = json.has("bumpedComment") ? parseComment(json.getAsJsonObject("bumpedComment")) : null;
        if (json.has("bookmarks")) {
            JsonObject bookmarks = json.getAsJsonObject("bookmarks");
            List<SocialData.ArticleBookmarks.Bookmark> list = new ArrayList<>();
            for (JsonElement element : bookmarks.getAsJsonArray("bookmarks")) {
                JsonObject bookmark = element.getAsJsonObject();
                // Each bookmark needs userName and text; avatarUrl is optional.
                list.add(new SocialData.ArticleBookmarks.Bookmark(bookmark.get("userName").getAsString(),
                        text(bookmark, "avatarUrl"), bookmark.get("text").getAsString()));
            }
            // A missing collections array gives an empty list, never null.
            social.articleBookmarks = new SocialData.ArticleBookmarks(list, strings(bookmarks, "collections"));
        }
        return social;
    }

    private static PageSet parsePageSet(JsonObject json) {
        List<PageInfo> pages = new ArrayList<>();
        for (JsonElement page : json.getAsJsonArray("pages")) {
            // Each page takes the paper id and date from the set, and only its number and picture
            // from its own entry, so every page of a set belongs to one issue.
            pages.add(new PageInfo(json.get("cid").getAsString(), json.get("date").getAsString(),
                    page.getAsJsonObject().get("number").getAsInt(), page.getAsJsonObject().get("image").getAsString()));
        }
        PageSet pageSet = new PageSet(json.get("id").getAsString(), json.get("cid").getAsString(), json.get("issueId").getAsString(),
                pages, json.get("owner").getAsString(), text(json, "avatarUrl"));
        // bookmarks is optional text and stays null when absent.
        pageSet.bookmarks = text(json, "bookmarks");
        return pageSet;
    }

    static Comment parseComment(JsonObject json) {
        // The date must be an ISO-8601 instant with its zone, such as one ending in Z, or
        // Instant.parse throws. It is kept as epoch milliseconds, and userId is read as a long.
        return new Comment(json.get("id").getAsString(), json.get("userId").getAsLong(),
                new Comment.Author(json.get("userName").getAsString(), text(json, "avatarUrl")),
                json.get("text").getAsString(), Instant.parse(json.get("date").getAsString()).toEpochMilli());
    }

    private static List<String> strings(JsonObject json, String name) {
        List<String> strings = new ArrayList<>();
        // An absent array gives an empty list, and each element must be a string.
        if (json.has(name)) {
            json.getAsJsonArray(name).forEach(element -> strings.add(element.getAsString()));
        }
        return strings;
    }

    private static SectionModel.Type kind(JsonObject section) {
        // kind must spell a SectionModel.Type constant exactly, such as "BOOKMARKS", or valueOf
        // throws.
        return SectionModel.Type.valueOf(section.get("kind").getAsString());
    }

    private static String text(JsonObject json, String name) {
        // Only an absent member gives null; a present one is read as a string.
        return json.has(name) ? json.get(name).getAsString() : null;
    }

    private static HomeFeedSection parseSection(JsonObject json) {
        // id, title and the int type are required; subtitle and category are optional.
        return new HomeFeedSection(json.get("id").getAsString(), json.get("title").getAsString(),
                text(json, "subtitle"), json.get("type").getAsInt(), text(json, "category"));
    }

    /** An article card of the view type from the server's JSON of the article. */
    public static ArticleCard parseCard(JsonObject json, int viewType) {
        // A card has at most one image, and none when the article has no "image" member.
        List<ArticleImage> images = Collections.emptyList();
        if (json.has("image")) {
            JsonObject image = json.getAsJsonObject("image");
            // The "video" member sits on the article, not on the image. When it is present, the
            // same picture and size become a video image that also holds the video address.
            images = Collections.singletonList(json.has("video")
                    ? new VideoArticleImage(image.get("url").getAsString(), image.get("width").getAsInt(),
                            image.get("height").getAsInt(), json.get("video").getAsString())
                    : new ArticleImage(image.get("url").getAsString(),
                    image.get("width").getAsInt(), image.get("height").getAsInt()));
        }
        // An article printed in a newspaper issue comes with that issue instead of a source.
        Article article = new Article(json.get("id").getAsString(), json.get("title").getAsString(),
                json.has("snippet") ? json.get("snippet").getAsString() : null,
                json.has("source") ? new Article.Source(json.get("source").getAsString(), Date.from(Instant.parse(json.get("date").getAsString()))) : null,
                images);
        if (json.has("issue")) {
            JsonObject issue = json.getAsJsonObject("issue");
            // The issue's cid, title and date are required, and the last argument is false here.
            article.issue = new ArticleIssue(issue.get("cid").getAsString(), issue.get("title").getAsString(),
                    IssueDateInfo.parse(issue.get("date").getAsString()), false);
        }
        if (json.has("clickData")) {
            article.clickData = json.get("clickData").getAsString();
        }
        // Missing counts become 0, and a missing tags array becomes an empty list.
        article.commentCount = json.has("commentCount") ? json.get("commentCount").getAsInt() : 0;
        article.similarCount = json.has("similarCount") ? json.get("similarCount").getAsInt() : 0;
        article.tags = strings(json, "tags");
        article.topComment = json.has("topComment") ? parseComment(json.getAsJsonObject("topComment")) : null;
        // A missing size object counts as empty, so image and snippet both default to shown and
        // only an explicit false turns one off; {"image":false} hides the image but keeps the
        // snippet.
        JsonObject size = json.has("size") ? json.getAsJsonObject("size") : new JsonObject();
        return new ArticleCard(article, viewType, new ArticleCard.SizeConfig(
                !size.has("image") || size.get("image").getAsBoolean(),
                !size.has("snippet") || size.get("snippet").getAsBoolean()));
    }
}
