/*
 * Builds interest paging, a resource cache over it and an article provider for one service. The
 * host makes it through of, which also starts load: the config loaders run on an io thread while
 * the first interest page is asked for. A search starts from setSearchQuery, whose trimmed text
 * drives reloadContent. That call reloads the interests for the query, searches the publications,
 * and restarts the article search from page 0. Later article pages come through refresh and
 * loadMore, both gated on articleSearch. searchQuery, articles and articlePage are shared by every
 * search method.
 */
package app.publications.home;

import android.app.Application;
import android.os.Parcelable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.client.core.shared.feed.ui.models.ArticleModel;
import app.core.Resource;
import app.core.catalog.CatalogSection;
import app.core.interests.model.Interest;
import app.core.interests.ui.categories.InterestCategory;
import app.core.paging.InterestsPaging;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.util.common.AppContext;
import app.publications.search.tabs.TabState;
import app.reader.HostContext;
import app.reader.mobile.common.data.search.SortOrder;
import app.reader.mobile.common.reading.nativeflow.provider.ArticleDataProvider;
import app.reader.services.ServiceUtils;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home screen's view model: the interests the reader can follow, page by page, the current
 * service's terms and config URLs, and the search: its query, the articles found page by page in
 * the sort order, the newspapers and the interests whose names hold the query.
 */
public final class HomeScreenViewModel extends AndroidViewModel implements HomeScreenModel {
    /**
     * Interests asked for per page; handleResult reads a full page as the sign that more follow,
     * since paging.pageSize is set from this value.
     */
    public static final int INTERESTS_PAGE_SIZE = 5;
    /**
     * Articles asked for per search page; whether another page follows is decided by the
     * provider's hasMore, not by this count.
     */
    public static final int ARTICLES_PAGE_SIZE = 5;

    /** The interests loaded so far; a failed page keeps them, with the error's message. */
    public final MutableLiveData<Resource<List<Interest>>> results = new MutableLiveData<>(new Resource.Loading<>());
    /** The current service's terms URL. */
    public String termsUrl;
    /**
     * Filled on an io thread by ServiceConfigLoader, which runs only after the client config has
     * loaded without error.
     */
    public final ServiceConfig serviceConfig = new ServiceConfig();
    /**
     * Holds the interest query, set in reloadContent, and the page size; page(n) gives the stream
     * of page n.
     */
    private final InterestsPaging paging;
    /**
     * Built with the view model's disposables and the paging's page method as its loader.
     */
    private final ResourceCache<Integer, Interest> pages;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The running request for the next interest page; while it is live, loadMoreInterests asks for
     * nothing more, and reloadContent disposes it before loading the first page for a new query.
     */
    private Disposable nextPage;

    private final ArticleDataProvider provider;
    /**
     * Trimmed when set through setSearchQuery; an empty value means no search to isSearching and
     * reloadContent.
     */
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>("");
    /**
     * The articles found so far, with each later page appended after the earlier ones; it is
     * Loading while a fresh search starts.
     */
    private final MutableLiveData<Resource<ArticlesSearchResult>> articles = new MutableLiveData<>();
    private final MutableLiveData<Resource<PublicationsSearchResult>> publications = new MutableLiveData<>();
    /** The article search: loading, done (whether it found any), or failed with its message. */
    private final MutableLiveData<Resource<Boolean>> searchStatus = new MutableLiveData<>();
    /**
     * True from the start of an article page request until that request succeeds or fails.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Turns true once an article page reports that no more follow; a failed page leaves it
     * unchanged.
     */
    private final MutableLiveData<Boolean> completed = new MutableLiveData<>(false);
    private final MutableLiveData<HomeFeedSection> homeFeedSection = new MutableLiveData<>();
    /**
     * Set once in the constructor from the service's authorization; this class does not update it
     * afterwards.
     */
    private final MutableLiveData<Boolean> subscribedFlag;
    private final MutableLiveData<Boolean> scrollEvents = new MutableLiveData<>();
    private final MutableLiveData<TabState> tabState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> savedFlag = new MutableLiveData<>(false);
    private final MutableLiveData<Resource<Boolean>> saved = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<CatalogSection>>> sections = new MutableLiveData<>();
    /**
     * Handed out as is by getSavedState; callers store and read view state in it by key.
     */
    private final Map<String, Parcelable> savedState = new HashMap<>();
    /**
     * Interest ids in the order they were added, with no duplicates; addInterest is the only
     * method here that adds to it.
     */
    private final List<String> selectedIds = new ArrayList<>();
    /**
     * Read by every article page request; setSortOrder changes it and restarts a running search.
     */
    private SortOrder sortOrder = SortOrder.Relevance;
    private InterestCategory selectedFilter;
    /**
     * The last article page that loaded; refresh asks for the page after it.
     */
    private int articlePage;
    /**
     * The latest article page request; refresh starts another only when this is null or disposed,
     * and stopArticleSearch disposes it.
     */
    private Disposable articleSearch;

    public HomeScreenViewModel(Application application, Service service) {
        super(application);
        // The paging is built before the cache, because the cache takes the paging's page method
        // as its loader.
        paging = new InterestsPaging(service, INTERESTS_PAGE_SIZE);
        pages = new ResourceCache<>(disposables, paging::page);
        provider = new ArticleDataProvider(service);
        subscribedFlag = new MutableLiveData<>(ServiceUtils.isAuthorized(service));
    }

    /** The host's view model, made and loaded when its first screen asks for it. */
    public static HomeScreenViewModel of(HostContext host) {
        // The provider returns the existing model from the host's store when there is one, so the
        // factory runs, and calls load, only on the first request for that host.
        return new ViewModelProvider(host.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The model keeps the service that is current when it is created; a later change
                // of service does not reach it.
                HomeScreenViewModel model = new HomeScreenViewModel(host.getApplication(),
                        ServiceLocator.getInstance().getServiceManager().getCurrentService());
                model.load();
                return modelClass.cast(model);
            }
        }).get(HomeScreenViewModel.class);
    }

    /** Loads the terms and config URLs, and the first page of interests. */
    public void load() {
        // The client config loads before the service config, both on an io thread; if the client
        // config fails, the service config is skipped and the error is only printed.
        disposables.add(Completable.fromAction(new ClientConfigLoader(this))
                .andThen(Completable.fromAction(new ServiceConfigLoader(serviceConfig)))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Throwable::printStackTrace));
        // The first interest page is asked for at once, without waiting for the config chain.
        pages.load(0, new ResultForwarder(this));
    }

    @Override
    public LiveData<Resource<List<Interest>>> observeInterests() {
        return results;
    }

    /** The first page's resource: loaded, it has more when it fills a page. */
    public void handleResult(Resource<List<Interest>> result) {
        // Only a success is rewrapped, with more following when the page is full: 5 interests at a
        // page size of 5 set the flag, 3 do not. Loading and Error pass through as they are.
        results.setValue(result instanceof Resource.Success
                ? new Resource.Success<>(result.getData(), result.getData().size() >= paging.pageSize) : result);
    }

    /** Loads the next page of interests, when the last page said more follow. */
    @Override
    public void loadMoreInterests() {
        Resource<List<Interest>> current = results.getValue();
        // Nothing starts while a next page is still loading, before the first success, after an
        // error, or once a page came back short.
        if ((nextPage != null && !nextPage.isDisposed()) || !(current instanceof Resource.Success)
                || !((Resource.Success<List<Interest>>) current).getHasMore()) {
            return;
        }
        List<Interest> loaded = current.getData();
        // The page number is the count loaded so far divided by the page size: 10 interests at 5
        // per page ask for page 2. The result goes to InterestsUpdater and a failure to
        // ServerErrorHandler, both on the main thread.
        nextPage = paging.page(loaded.size() / paging.pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InterestsUpdater(loaded, paging, this), new ServerErrorHandler(this));
        // Also kept in disposables, so onCleared ends a request that is still in flight.
        disposables.add(nextPage);
    }

    @Override
    public MutableLiveData<String> getSearchQuery() {
        return searchQuery;
    }

    /** Searches for the articles, newspapers and interests; an empty query finds all interests, nothing else. */
    @Override
    public void setSearchQuery(String query) {
        // The query is trimmed, so text of only spaces counts as empty and clears the search.
        searchQuery.setValue(query.trim());
        reloadContent();
    }

    @Override
    public void reloadContent() {
        String query = searchQuery.getValue();
        // The interest paging uses the same query; an empty query lists all interests.
        paging.query = query;
        // A next interest page for the old query that is still loading is dropped before page 0 of
        // the new query is asked for.
        if (nextPage != null) {
            nextPage.dispose();
        }
        pages.load(0, new ResultForwarder(this));
        // An empty query cancels any running article search and publishes empty results at once,
        // with a status of done and found nothing; the server is not asked.
        if (query.isEmpty()) {
            stopArticleSearch();
            // With hasMore false, refresh asks for no further page of this empty result.
            articles.setValue(new Resource.Success<>(new ArticlesSearchResult(query, new ArrayList<>(), false)));
            publications.setValue(new Resource.Success<>(new PublicationsSearchResult(query, new Resource.Success<>(new ArrayList<>()))));
            searchStatus.setValue(new Resource.Success<>(false));
            return;
        }
        // Tracked once for each non-empty search, before any result comes back.
        ServiceLocator.getInstance().analytics.trackSearchResults();
        publications.setValue(new Resource.Loading<>());
        // A failure is shown as Error with the error's message; String.valueOf turns a missing
        // message into the text "null".
        disposables.add(provider.searchPublications(query).observeOn(AndroidSchedulers.mainThread()).subscribe(
                found -> publications.setValue(new Resource.Success<>(new PublicationsSearchResult(query, new Resource.Success<>(found)))),
                error -> publications.setValue(new Resource.Error<>(String.valueOf(error.getMessage()), null))));
        restartArticleSearch();
    }

    private void stopArticleSearch() {
        // Disposing drops a page that is still loading, so its result never reaches articles.
        if (articleSearch != null) {
            articleSearch.dispose();
        }
    }

    /** Drops the articles found and loads the first page again. */
    private void restartArticleSearch() {
        stopArticleSearch();
        // Observers see the old list replaced by Loading before page 0 arrives.
        articles.setValue(new Resource.Loading<>());
        searchArticles(0);
    }

    /** Loads the page of articles; a page after the first adds to those before it. */
    private void searchArticles(int page) {
        String query = searchQuery.getValue();
        // The earlier result is read when the request starts; on success it is appended to only
        // when the page is after the first.
        Resource<ArticlesSearchResult> before = articles.getValue();
        // Status and loading both turn on before the request is made, and each callback turns
        // loading off again.
        searchStatus.setValue(new Resource.Loading<>());
        loading.setValue(true);
        // Each request reads the current sort order and asks for ARTICLES_PAGE_SIZE items at that
        // page index.
        articleSearch = provider.searchArticles(query, sortOrder, page, ARTICLES_PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    List<ArticleModel> items = new ArrayList<>();
                    // Appending needs a page after the first and an earlier success: with page
                    // size 5, pages 0 and 1 give 10 items, and page 2 adds its items after those
                    // 10.
                    if (page > 0 && before != null && before.getData() != null) {
                        items.addAll(before.getData().items);
                    }
                    items.addAll(found.items);
                    // Recorded only on success, so after a failed page, refresh asks for that same
                    // page again.
                    articlePage = page;
                    loading.setValue(false);
                    completed.setValue(!found.hasMore);
                    articles.setValue(new Resource.Success<>(new ArticlesSearchResult(query, items, found.hasMore)));
                    // Whether anything was found is judged on the whole list, not only on this
                    // page.
                    searchStatus.setValue(new Resource.Success<>(!items.isEmpty()));
                }, error -> {
                    loading.setValue(false);
                    // On failure the articles keep their last value; only the status carries the
                    // message.
                    searchStatus.setValue(new Resource.Error<>(String.valueOf(error.getMessage()), null));
                });
        disposables.add(articleSearch);
    }

    /** Loads the next page of articles, if more follow and none is loading. */
    @Override
    public void refresh() {
        Resource<ArticlesSearchResult> current = articles.getValue();
        // Needs no request in flight and a success whose hasMore is true; Loading or an unset
        // value asks for nothing.
        if ((articleSearch == null || articleSearch.isDisposed()) && current instanceof Resource.Success && current.getData().hasMore) {
            searchArticles(articlePage + 1);
        }
    }

    /** Tries again after a failure: the first page when none came, else the next one. */
    @Override
    public void loadMore() {
        // After page 0 fails the articles are still Loading, so page 0 is asked for again; after a
        // later page fails they hold the earlier success, and refresh asks for the failed page.
        if (articles.getValue() instanceof Resource.Success) {
            refresh();
        } else {
            searchArticles(0);
        }
    }

    @Override
    public SortOrder getSortOrder() {
        return sortOrder;
    }

    /** Orders the articles anew, from the first page. */
    @Override
    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
        // Without a query there is nothing to reorder, and the new order applies to the next
        // search.
        if (isSearching()) {
            restartArticleSearch();
        }
    }

    @Override
    public LiveData<Resource<ArticlesSearchResult>> observeArticlesSearch() {
        return articles;
    }

    @Override
    public LiveData<Resource<PublicationsSearchResult>> observePublicationsSearch() {
        return publications;
    }

    /** The article search's progress, shown by the list of all results and by that of the articles. */
    @Override
    public LiveData<Resource<Boolean>> observeAllResultsStatus() {
        // All three status observers return the same searchStatus, so they always show the same
        // state.
        return searchStatus;
    }

    @Override
    public LiveData<Resource<Boolean>> observeArticlesStatus() {
        return searchStatus;
    }

    @Override
    public LiveData<Resource<Boolean>> observeNetworkState() {
        return searchStatus;
    }

    @Override
    public LiveData<Boolean> observeLoading() {
        return loading;
    }

    @Override
    public LiveData<Boolean> observeCompleted() {
        return completed;
    }

    /** The reader follows the interest, and its feed opens as a section of its own (type 6). */
    @Override
    public void addInterest(Interest interest) {
        // Adding an interest a second time keeps a single id but publishes its section again.
        if (!selectedIds.contains(interest.id)) {
            selectedIds.add(interest.id);
        }
        homeFeedSection.setValue(new HomeFeedSection(interest.id, interest.name, null, 6, null));
    }

    @Override
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public boolean isPersonalized() {
        // True as soon as one interest has been added through addInterest.
        return !selectedIds.isEmpty();
    }

    @Override
    public MutableLiveData<HomeFeedSection> getHomeFeedSection() {
        return homeFeedSection;
    }

    @Override
    public boolean isInterestsFeatureEnabled() {
        // Read from the app configuration at each call, not cached here.
        return ServiceLocator.getInstance().getAppConfiguration().getFeatureFlags().isInterestSearchEnabled();
    }

    @Override
    public MutableLiveData<Boolean> getScrollEvents() {
        return scrollEvents;
    }

    @Override
    public Map<String, Parcelable> getSavedState() {
        return savedState;
    }

    /** Whether the reader is signed in. */
    @Override
    public MutableLiveData<Boolean> getSubscribedFlag() {
        return subscribedFlag;
    }

    /** The signed-in reader's name; empty for nobody. */
    @Override
    public String getProfileId() {
        Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        // A null user name is returned as an empty string.
        return service.userName != null ? service.userName : "";
    }

    @Override
    public String getCountry() {
        return ServiceLocator.getInstance().getUserSettings().getCountryId();
    }

    @Override
    public boolean isSearching() {
        // Needs a non-null query; searchQuery starts empty, and setSearchQuery passes trimmed
        // text.
        return !searchQuery.getValue().isEmpty();
    }

    @Override
    public boolean isOnline() {
        return AppContext.isConnected();
    }

    /** The search screen has one page. */
    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public InterestCategory getSelectedFilter() {
        return selectedFilter;
    }

    @Override
    public void selectItem(InterestCategory category) {
        // Kept here only; selecting a category does not reload any search.
        selectedFilter = category;
    }

    @Override
    public void clearFilters() {
        selectedFilter = null;
    }

    /** The search screen has no filters panel. */
    @Override
    public void toggleFilters() {
    }

    /** Settings are not opened from the search. */
    @Override
    public void openSettings() {
    }

    @Override
    public MutableLiveData<TabState> getFilterState() {
        // Returns the same tabState as observeTabState, so a value set here reaches its observers.
        return tabState;
    }

    @Override
    public LiveData<TabState> observeTabState() {
        return tabState;
    }

    @Override
    public MutableLiveData<Boolean> getSavedFlag() {
        return savedFlag;
    }

    @Override
    public LiveData<Resource<Boolean>> observeSaved() {
        return saved;
    }

    @Override
    public LiveData<Resource<List<CatalogSection>>> observeSections() {
        return sections;
    }

    /**
     * Recent sections and all sections are the same LiveData.
     */
    @Override
    public LiveData<Resource<List<CatalogSection>>> observeRecentSections() {
        return sections;
    }

    @Override
    protected void onCleared() {
        // clear disposes every request added here, including the config chain, the next interest
        // page and the article search, and leaves the container open for reuse.
        disposables.clear();
    }
}
