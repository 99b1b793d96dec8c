package app.reader.data.loader;

import app.news.mobile.client.locator.ServiceLocator;
import app.reader.model.issue.IssueAccess;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/** Finishes the downloads of the device's incomplete issues. */
public final class IssueLoader {
    private IssueLoader() {
    }

    /** Downloads the missing pages of each incomplete issue, one issue after the other; emits each once complete. */
    public static Flowable<IssueAccess> load() {
        return Flowable.defer(() -> Flowable.fromIterable(ServiceLocator.getInstance().getIssueRepository().incompleteIssues()))
                .concatMap(issue -> Flowable.fromCallable(() -> {
                    issue.pageCache.loadAll();
                    return issue;
                }).subscribeOn(Schedulers.io()));
    }
}
