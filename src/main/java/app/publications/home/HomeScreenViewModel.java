package app.publications.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;

import app.core.Resource;
import app.core.interests.model.Interest;
import app.core.paging.InterestsPaging;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home screen's view model: the interests the reader can follow, page by page, and the
 * current service's terms and config URLs.
 */
public final class HomeScreenViewModel extends AndroidViewModel {
    public static final int INTERESTS_PAGE_SIZE = 5;

    /** The interests loaded so far; a failed page keeps them, with the error's message. */
    public final MutableLiveData<Resource<List<Interest>>> results = new MutableLiveData<>(new Resource.Loading<>());
    /** The current service's terms URL. */
    public String configValue;
    public final ServiceConfig serviceConfig = new ServiceConfig();
    private final InterestsPaging paging;
    private final ResourceCache<Integer, Interest> pages;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable nextPage;

    public HomeScreenViewModel(Application application, Service service) {
        super(application);
        paging = new InterestsPaging(service, INTERESTS_PAGE_SIZE);
        pages = new ResourceCache<>(disposables, paging::page);
    }

    /** Loads the terms and config URLs, and the first page of interests. */
    public void load() {
        disposables.add(Completable.fromAction(new ClientConfigLoader(this))
                .andThen(Completable.fromAction(new ServiceConfigLoader(serviceConfig)))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Throwable::printStackTrace));
        pages.load(0, new ResultForwarder(this));
    }

    public LiveData<Resource<List<Interest>>> observeInterests() {
        return results;
    }

    /** The first page's resource: loaded, it has more when it fills a page. */
    public void handleResult(Resource<List<Interest>> result) {
        results.setValue(result instanceof Resource.Success
                ? new Resource.Success<>(result.getData(), result.getData().size() >= paging.pageSize) : result);
    }

    /** Loads the next page of interests, when the last page said more follow. */
    public void loadMoreInterests() {
        Resource<List<Interest>> current = results.getValue();
        if ((nextPage != null && !nextPage.isDisposed()) || !(current instanceof Resource.Success)
                || !((Resource.Success<List<Interest>>) current).getHasMore()) {
            return;
        }
        List<Interest> loaded = current.getData();
        nextPage = paging.page(loaded.size() / paging.pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InterestsUpdater<>(loaded, paging, this), new ServerErrorHandler<>(this));
        disposables.add(nextPage);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
