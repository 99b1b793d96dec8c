/*
 * Handles the Yes of the delete confirmation: it reads the current service on the main thread,
 * runs the DELETE request on the io scheduler, and shows a short toast on the main thread saying
 * whether the post was deleted. The menu is used only for its context.
 */
package app.feed.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.api.url.UrlBuilder;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.util.common.AppContext;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The confirmation's Yes: the service deletes the post from the user's feeds, and the user is told. */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final ArticleMenuDialog menu;
    private final Article article;

    public ConfirmDeleteListener(ArticleMenuDialog menu, Article article) {
        this.menu = menu;
        this.article = article;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        // delete throws on any failure, and Completable passes that to the error callback, so the
        // failure toast covers network errors as well as unexpected status codes.
        Completable.fromAction(() -> delete(service))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> Toast.makeText(menu.context, R.string.post_deleted, Toast.LENGTH_SHORT).show(),
                        error -> Toast.makeText(menu.context, R.string.post_delete_failed, Toast.LENGTH_SHORT).show());
    }

    /** DELETE posts/<id>: the service answers 204 once the post is gone. */
    private void delete(Service service) throws Exception {
        // UrlBuilder builds the post's address from the path and the token AppContext gives for
        // this service.
        URL url = new URL(UrlBuilder.buildUrl(service, AppContext.getAuthToken(service), "posts/" + article.getId()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("DELETE");
            // Only 204 counts as success, so even a 200 throws and shows the failure toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_NO_CONTENT) {
                throw new IOException("Delete answered " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
    }
}
