package app.news.mobile.client.util.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.net.AuthService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

import adapter.spec.AdapterLayoutSpec;
import app.config.Settings;
import app.data.extensions.DataExtensions;
import app.helpers.CommonUtils;
import app.news.mobile.client.data.library.Newspaper;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.client.core.data.catalog.NewspaperCategory;
import app.reader.model.ArticleImage;
import app.reader.services.ServiceUtils;
import app.routing.stack.ScreenRouter;
import app.stream.url.UrlModel;
import io.reactivex.Single;

/**
 * Static facts about the device the app runs on. init fills them when the app starts, before
 * AppConfig reads them.
 */
public final class AppContext {
    /** Screen size class as Configuration reports it: 1 small, 2 normal, 3 large, 4 extra large. */
    public static int sizeClass = Configuration.SCREENLAYOUT_SIZE_NORMAL;
    /** Pixels per density-independent pixel. */
    public static float density = 1f;
    /** Pixels per scale-independent pixel: the density times the user's font scale. */
    public static float scaledDensity = 1f;
    /** The screen's width in pixels. */
    public static int screenWidth;

    private AppContext() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        sizeClass = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's width and height in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isTablet() {
        return sizeClass >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPhone() {
        return !isTablet();
    }

    /** Lists show their articles in several columns: on tablets. */
    public static boolean isMultiColumn() {
        return isTablet();
    }

    /** A filter of the catalog's newspapers of the category, in that order. */
    public static NewspaperFilter filterFor(NewspaperCategory category, NewspaperFilter.Sort sort) {
        NewspaperFilter filter = new NewspaperFilter();
        filter.categories.add(category.id);
        filter.sort = sort;
        return filter;
    }

    /** Runs what is posted to it on the main thread. */
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** The device has a network connection. */
    public static boolean isConnected() {
        NetworkInfo network = activeNetwork();
        return network != null && network.isConnected();
    }

    /** The device's connection is over Wi-Fi. */
    public static boolean isWifi() {
        return isConnected() && activeNetwork().getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        return ((ConnectivityManager) ServiceLocator.getInstance().appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** The user chose the new design (Settings.NEW_DESIGN). */
    public static boolean isNewDesign() {
        return ServiceLocator.getInstance().getUserSettings().sharedPreferences.getBoolean(Settings.NEW_DESIGN, false);
    }

    /** Density-independent pixels in pixels, rounded. */
    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    /** A text size given in sp, in pixels. */
    public static float getScaledTextSize(int sp) {
        return sp * scaledDensity;
    }

    /** The signed-in user's token for the service's requests. */
    public static String getAuthToken(Service service) throws AuthService.TokenRetrievalException {
        if (!ServiceUtils.isAuthorized(service) || TextUtils.isEmpty(service.authToken)) {
            throw new AuthService.TokenRetrievalException("Nobody is signed in to " + service.getName());
        }
        return service.authToken;
    }

    /** Where to load the picture from, as the model Glide loads through UrlStreamFetcher. */
    public static UrlModel getImageUrl(AdapterLayoutSpec layoutSpec, ArticleImage image) {
        return new UrlModel(image.url);
    }

    /** Where to load the picture from, asking the server for it at the given width in pixels. */
    public static UrlModel getResizedImageUrl(AdapterLayoutSpec layoutSpec, ArticleImage image, int width) {
        String url = image.url;
        return new UrlModel(url + (url.contains("?") ? "&" : "?") + "width=" + width);
    }

    /** The issue of the id, as the service lists it: its "issue" member names it for loadIssue. */
    public static Single<JsonElement> fetchIssue(Service service, String issueId) {
        return DataExtensions.request(service, "issues/" + Uri.encode(issueId));
    }

    /** The named issue with its newspaper ("Newspaper"), fetched on the calling thread; the library is not told. */
    public static JsonElement getIssue(Service service, String issue) {
        try {
            return DataExtensions.fetch(service, "GET", "issues/" + issue);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The named issue with its newspaper ("Newspaper"), which the library then keeps. */
    public static Single<JsonElement> loadIssue(Service service, String issue) {
        return DataExtensions.request(service, "issues/" + issue).doOnSuccess(json -> {
            JsonObject paper = json.getAsJsonObject().getAsJsonObject("Newspaper");
            Newspaper newspaper = new Newspaper(paper.get("Cid").getAsString(), paper.get("Name").getAsString());
            newspaper.rightToLeft = paper.get("IsRightToLeft").getAsBoolean();
            JsonObject mastheads = CommonUtils.getJsonObject(paper, "Mastheads", "mastheads");
            if (mastheads != null) {
                newspaper.mastheadImages = new Newspaper.MastheadImages(CommonUtils.getString(mastheads, null, "ColorImageId", "colorImageId"),
                        CommonUtils.getString(mastheads, null, "WhiteImageId", "whiteImageId"));
            }
            ServiceLocator.getInstance().getLibrary().add(newspaper);
        });
    }

    /** Opens the web address in the browser, from the router's activity; the title is not shown. */
    public static void openUrl(ScreenRouter router, String title, String url) {
        router.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
