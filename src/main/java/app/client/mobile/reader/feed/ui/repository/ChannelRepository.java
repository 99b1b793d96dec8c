package app.client.mobile.reader.feed.ui.repository;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

import app.article.data.DataSource;
import app.article.pages.ImageServiceConfig;
import app.core.social.ChannelData;
import app.data.extensions.DataExtensions;
import app.news.mobile.client.locator.ServiceLocator;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The server's channels and campaigns, asked for as the signed-in user, if any. */
public final class ChannelRepository {
    private ChannelRepository() {
    }

    /** The picture server's settings, which a channel's pictures wait for. */
    public static Observable<ImageServiceConfig> observe() {
        return ImageServiceConfig.current();
    }

    /** The channels the named one follows (list "following") or that follow it ("followers"). */
    public static DataSource<ChannelData> channels(String name, String list) {
        return () -> call("GET", "channels/" + list + "?name=" + Uri.encode(name))
                .map(json -> Arrays.asList(new Gson().fromJson(json.get("channels"), ChannelData[].class)));
    }

    /** Follows the channel or stops following it; the answer holds "followed" and "followers", the new count. */
    public static Single<JsonObject> follow(String name, boolean follow) {
        return call("POST", "channels/follow?name=" + Uri.encode(name) + "&follow=" + follow);
    }

    public static Single<JsonObject> campaign(String id) {
        return call("GET", "campaigns/" + Uri.encode(id));
    }

    /** Takes the campaign's offer: a subscription to its newspaper. */
    public static Completable subscribe(String id) {
        return call("POST", "campaigns/subscribe?id=" + Uri.encode(id)).ignoreElement();
    }

    /** The address the campaign's action leads to. */
    public static Single<String> campaignAction(String id) {
        return call("POST", "campaigns/action?id=" + Uri.encode(id)).map(json -> json.get("url").getAsString());
    }

    private static Single<JsonObject> call(String method, String path) {
        return Single.fromCallable(() -> DataExtensions.fetch(
                ServiceLocator.getInstance().getServiceManager().getCurrentService(), method, path).getAsJsonObject()).subscribeOn(Schedulers.io());
    }
}
