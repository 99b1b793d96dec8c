package app.news.mobile.client.data.library;

import android.net.Uri;

import com.evsanor.pressreader.android.core.Service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.data.extensions.DataExtensions;
import app.news.mobile.client.data.NewspaperResult;
import app.news.mobile.client.locator.ServiceLocator;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The newspapers of the server's catalog (its newspapers/<cid>), by id, and those stored on the
 * device: each one whose details the app fetched with an issue.
 */
public class Library {
    private final Map<String, Newspaper> newspapers = new ConcurrentHashMap<>();

    /** The newspaper with the id; a result without one when the server does not give it. */
    public Single<NewspaperResult> getNewspaperSingle(String cid) {
        return Single.fromCallable(() -> {
            Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
            String title = DataExtensions.fetch(service, "GET", "newspapers/" + Uri.encode(cid)).getAsJsonObject().get("title").getAsString();
            return new NewspaperResult(new Newspaper(cid, title));
        }).subscribeOn(Schedulers.io()).onErrorReturnItem(new NewspaperResult(null));
    }

    /** The stored newspaper, or null for one the app does not know. */
    public Newspaper findByCid(String cid) {
        return cid != null ? newspapers.get(cid) : null;
    }

    public void add(Newspaper newspaper) {
        newspapers.put(newspaper.cid, newspaper);
    }
}
