package app.article.preview;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.hawgsillustrated.android.R;

import app.config.Settings;
import app.news.mobile.client.data.library.Newspaper;
import app.article.pages.ImageServiceConfig;
import app.news.mobile.client.ui.article.issue.PageSet;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.helpers.CommonUtils;
import app.news.mobile.client.locator.ServiceLocator;

import java.util.regex.Pattern;

/**
 * Reads the newspaper name, right-to-left flag and masthead image from a response, then binds them
 * to the page-set holder.
 */
public final class MastheadConsumer<T> implements io.reactivex.functions.Consumer {
    public final PageSetHolder holder;
    public final PageSet pageSet;
    public final ArticleListener articleListener;
    public final ArticlePreviewLayoutManager layoutManager;

    public MastheadConsumer(PageSetHolder pageSetHolder, PageSet pageSet, ArticleListener articleListener, ArticlePreviewLayoutManager articlePreviewLayoutManager) {
        this.holder = pageSetHolder;
        this.pageSet = pageSet;
        this.articleListener = articleListener;
        this.layoutManager = articlePreviewLayoutManager;
    }

    @Override // q1.c.d0.e
    public void accept(Object obj) {
        JsonElement jsonElement = (JsonElement) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonElement, "jsonElement");
        JsonElement newspaperElement = jsonElement.getAsJsonObject().get("Newspaper");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newspaperElement, "jsonElement.asJsonObject[\"Newspaper\"]");
        JsonObject newspaper = newspaperElement.getAsJsonObject();
        JsonElement rightToLeftElement = newspaper.get("IsRightToLeft");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rightToLeftElement, "it[\"IsRightToLeft\"]");
        // IsRightToLeft and Name must both be present on Newspaper. They are passed unchanged to
        // bindPageSet together with the masthead URL.
        boolean rightToLeft = rightToLeftElement.getAsBoolean();
        JsonElement nameElement = newspaper.get("Name");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameElement, "it[\"Name\"]");
        String name = nameElement.getAsString();
        Context context = this.holder.statusView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "mStatus.context");
        // The masthead slot height in pixels is sent as the height query, so the server image
        // matches the displayed size.
        int mastheadHeight = context.getResources().getDimensionPixelOffset(R.dimen.feed_source_masthead_height);
        Settings settings = ServiceLocator.getInstance().getUserSettings();
        Context activityContext = this.holder.statusView.getContext();
        // isDarkMode receives the context only when it is an Activity; otherwise it receives null.
        if (!(activityContext instanceof Activity)) {
            activityContext = null;
        }
        String mastheadUrl = null;
        // Dark mode prefers the white masthead image, otherwise the color one
        if (settings.isDarkMode((Activity) activityContext)) {
            Integer height = Integer.valueOf(mastheadHeight);
            Pattern pattern = Newspaper.PATTERN;
            // The lookups pass both capitalizations of each key, for Mastheads and for both image
            // ids.
            JsonObject mastheads = CommonUtils.getJsonObject(newspaper, "Mastheads", "mastheads");
            if (mastheads != null) {
                String colorImageId = CommonUtils.getString(mastheads, null, "ColorImageId", "colorImageId");
                String whiteImageId = CommonUtils.getString(mastheads, null, "WhiteImageId", "whiteImageId");
                // The white image comes first here. The color image is the fallback, and with
                // neither mastheadUrl stays null, so bindPageSet gets null.
                if (whiteImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(((ImageServiceConfig) ImageServiceConfig.current().getValue()).baseUrl).append(whiteImageId).append("?encoding=png");
                    mastheadUrl = sb.append(String.format("&height=%s", new Object[]{height})).toString();
                } else if (colorImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(((ImageServiceConfig) ImageServiceConfig.current().getValue()).baseUrl).append(colorImageId).append("?encoding=png");
                    mastheadUrl = sb.append(String.format("&height=%s", new Object[]{height})).toString();
                }
            }
        } else {
            Integer height = Integer.valueOf(mastheadHeight);
            Pattern pattern = Newspaper.PATTERN;
            JsonObject mastheads = CommonUtils.getJsonObject(newspaper, "Mastheads", "mastheads");
            if (mastheads != null) {
                String colorImageId = CommonUtils.getString(mastheads, null, "ColorImageId", "colorImageId");
                String whiteImageId = CommonUtils.getString(mastheads, null, "WhiteImageId", "whiteImageId");
                // This is the light-mode mirror of the branch above: the color image comes first
                // and the white one is the fallback.
                if (colorImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(((ImageServiceConfig) ImageServiceConfig.current().getValue()).baseUrl).append(colorImageId).append("?encoding=png");
                    mastheadUrl = sb.append(String.format("&height=%s", new Object[]{height})).toString();
                } else if (whiteImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(((ImageServiceConfig) ImageServiceConfig.current().getValue()).baseUrl).append(whiteImageId).append("?encoding=png");
                    mastheadUrl = sb.append(String.format("&height=%s", new Object[]{height})).toString();
                }
            }
        }
        PageSetHolder pageSetHolder = this.holder;
        PageSet pageSet = this.pageSet;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pageSet, "pageSet");
        pageSetHolder.bindPageSet(pageSet, name, mastheadUrl, rightToLeft, this.articleListener, this.layoutManager);
    }
}
