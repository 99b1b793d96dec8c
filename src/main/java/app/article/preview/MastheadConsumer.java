/*
 * Takes an issue JSON and binds the given page set into the holder with the newspaper's name, its
 * reading direction and a masthead image URL. The URL joins the image service base URL, one
 * masthead image id, PNG encoding and the masthead height in pixels. It stays null when no usable
 * id exists. The current dark mode setting decides which id is tried first. All four constructor
 * values are passed unchanged to holder.bindPageSet.
 */
package app.article.preview;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.hawgsillustrated.android.R;

import app.config.Settings;
import app.article.pages.ImageServiceConfig;
import app.news.mobile.client.ui.article.issue.PageSet;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.helpers.CommonUtils;
import app.news.mobile.client.locator.ServiceLocator;
import io.reactivex.functions.Consumer;

public final class MastheadConsumer implements Consumer<JsonElement> {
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

    @Override
    public void accept(JsonElement jsonElement) {
        // Newspaper, IsRightToLeft and Name are required; a missing key yields null, and the
        // chained getAs calls then throw.
        JsonElement newspaperElement = jsonElement.getAsJsonObject().get("Newspaper");
        JsonObject newspaper = newspaperElement.getAsJsonObject();
        JsonElement rightToLeftElement = newspaper.get("IsRightToLeft");
        boolean rightToLeft = rightToLeftElement.getAsBoolean();
        JsonElement nameElement = newspaper.get("Name");
        String name = nameElement.getAsString();
        Context context = this.holder.statusView.getContext();
        // This is the height in whole pixels from a dimension resource, and it becomes the height
        // query parameter: 96 gives "&height=96".
        int mastheadHeight = context.getResources().getDimensionPixelOffset(R.dimen.feed_source_masthead_height);
        Settings settings = ServiceLocator.getInstance().getUserSettings();
        Context activityContext = this.holder.statusView.getContext();
        // isDarkMode takes an Activity, so a view context that is not an Activity is replaced by
        // null before the cast below.
        if (!(activityContext instanceof Activity)) {
            activityContext = null;
        }
        String mastheadUrl = null;
        // Dark mode prefers the white masthead image, otherwise the color one
        if (settings.isDarkMode((Activity) activityContext)) {
            // Both spellings of each key are passed to the CommonUtils lookups; a missing
            // Mastheads object leaves mastheadUrl null.
            JsonObject mastheads = CommonUtils.getJsonObject(newspaper, "Mastheads", "mastheads");
            if (mastheads != null) {
                String colorImageId = CommonUtils.getString(mastheads, null, "ColorImageId", "colorImageId");
                String whiteImageId = CommonUtils.getString(mastheads, null, "WhiteImageId", "whiteImageId");
                if (whiteImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ImageServiceConfig.current().getValue().baseUrl).append(whiteImageId).append("?encoding=png");
                    mastheadUrl = sb.append(String.format("&height=%s", mastheadHeight)).toString();
                } else if (colorImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ImageServiceConfig.current().getValue().baseUrl).append(colorImageId).append("?encoding=png");
                    mastheadUrl = sb.append(String.format("&height=%s", mastheadHeight)).toString();
                }
            }
        } else {
            // Light mode reverses the order: the color id comes first and the white id is only the
            // fallback. With base B, color id c and a height of 96, the URL is B followed by
            // "c?encoding=png&height=96".
            JsonObject mastheads = CommonUtils.getJsonObject(newspaper, "Mastheads", "mastheads");
            if (mastheads != null) {
                String colorImageId = CommonUtils.getString(mastheads, null, "ColorImageId", "colorImageId");
                String whiteImageId = CommonUtils.getString(mastheads, null, "WhiteImageId", "whiteImageId");
                if (colorImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ImageServiceConfig.current().getValue().baseUrl).append(colorImageId).append("?encoding=png");
                    mastheadUrl = sb.append(String.format("&height=%s", mastheadHeight)).toString();
                } else if (whiteImageId != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ImageServiceConfig.current().getValue().baseUrl).append(whiteImageId).append("?encoding=png");
                    mastheadUrl = sb.append(String.format("&height=%s", mastheadHeight)).toString();
                }
            }
        }
        // mastheadUrl can still be null here when neither image id is present.
        holder.bindPageSet(pageSet, name, mastheadUrl, rightToLeft, this.articleListener, this.layoutManager);
    }
}
