package app.news.mobile.client.data.library;

import android.net.Uri;

import com.evsanor.pressreader.android.core.Service;

import app.data.extensions.DataExtensions;
import app.news.mobile.client.data.NewspaperResult;
import app.news.mobile.client.locator.ServiceLocator;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The newspapers of the server's catalog (its newspapers/<cid>), by id. */
public class Library {
    /** The newspaper with the id; a result without one when the server does not give it. */
    public Single<NewspaperResult> getNewspaperSingle(String cid) {
        return Single.fromCallable(() -> {
            Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
            String title = DataExtensions.fetch(service, "GET", "newspapers/" + Uri.encode(cid)).getAsJsonObject().get("title").getAsString();
            return new NewspaperResult(new Newspaper(cid, title));
        }).subscribeOn(Schedulers.io()).onErrorReturnItem(new NewspaperResult(null));
    }
}
