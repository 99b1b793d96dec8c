package app.publications.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.flows.DataProviderView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.android.base.reader.feed.ui.sources.FlowDataSource;
import app.android.base.reader.feed.ui.sources.HomeFeedDataSource;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.mobile.reader.bus.EventBus;
import app.core.analytics.AnalyticsAction;
import app.core.analytics.AnalyticsEvent;
import app.core.analytics.AnalyticsScreen;
import app.core.events.CatalogChangedEvent;
import app.core.events.FavoriteChangedEvent;
import app.core.events.OnboardingCompletedEvent;
import app.core.events.RefreshEvent;
import app.core.events.RetryEvent;
import app.core.events.SaveEvent;
import app.core.events.SyncEvent;
import app.core.events.TrackingEvent;
import app.news.mobile.client.locator.ServiceLocator;
import app.publications.catalog.hub.HubFilter;
import app.reader.HostContext;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The presenter of the home feed: it reloads the feed on the app's events (refresh, retry, sync,
 * save, catalog and favourite changes), refreshes the catalog when its trigger fires, offers a
 * retry when a page fails and shows the banner of a completed onboarding. It lives as long as
 * its host.
 */
public final class HomeFeedPresenter {
    /** Fired, the catalog is refreshed and then the feed reloaded. */
    public final Subject<Object> refreshTrigger = PublishSubject.create();
    public final HubFilter hubFilter = new HubFilter();
    public boolean onboardingBannerShown;
    public final MutableLiveData<Boolean> showOnboardingBanner = new MutableLiveData<>(false);
    public final Analytics analytics = new Analytics();
    public final SectionCache sectionCache = new SectionCache();
    public final LoadTracker loadTracker = new LoadTracker();
    /** The home feed's pages: each loaded page goes into the section cache, a failure to the load tracker. */
    public final FlowDataSource source;
    private final Service service;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private DataProviderView feed;
    private SwipeRefreshLayout refreshLayout;

    public HomeFeedPresenter(Service service) {
        this.service = service;
        this.source = new HomeFeedDataSource(service, null) {
            @Override
            public Single<List<ArticleModel>> load(int page) {
                return super.load(page)
                        .doOnSuccess(rows -> sectionCache.entries.put(page, rows))
                        .doOnError(error -> loadTracker.failed.postValue(true));
            }
        };
    }

    /**
     * Takes over the home feed shown in flow: adds its notices, lets the reader pull it down to
     * refresh it, and subscribes to the app's events. Returns the view to show.
     */
    public View attach(HostContext host, View flow, DataProviderView feed) {
        this.feed = feed;
        View notices = LayoutInflater.from(host).inflate(R.layout.home_notices, feed, false);
        feed.addView(notices, 1);
        View banner = notices.findViewById(R.id.onboarding_banner);
        View error = notices.findViewById(R.id.feed_error);
        banner.setOnClickListener(v -> showOnboardingBanner.setValue(false));
        error.setOnClickListener(v -> EventBus.instance.events.onNext(new RetryEvent()));
        showOnboardingBanner.observe(host, show -> banner.setVisibility(show ? View.VISIBLE : View.GONE));
        loadTracker.failed.observe(host, failed -> error.setVisibility(failed ? View.VISIBLE : View.GONE));
        refreshLayout = new SwipeRefreshLayout(host);
        refreshLayout.addView(flow);
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> feed.recyclerView.canScrollVertically(-1));
        refreshLayout.setOnRefreshListener(() -> EventBus.instance.events.onNext(new RefreshEvent()));

        disposables.addAll(on(CatalogChangedEvent.class, new ReloadOnCatalogChange(this)),
                on(RefreshEvent.class, new ReloadOnRefreshEvent(this)), on(RetryEvent.class, new ReloadOnRetryEvent(this)),
                on(SaveEvent.class, new ReloadOnSaveEvent(this)), on(SyncEvent.class, new ReloadOnSyncEvent(this)),
                on(FavoriteChangedEvent.class, new FavoriteChangeHandler(this)),
                on(OnboardingCompletedEvent.class, new OnboardingBannerHandler(this)),
                on(TrackingEvent.class, new RefreshOnTrackingEvent(this)),
                refreshTrigger.observeOn(AndroidSchedulers.mainThread()).subscribe(fired -> refresh()),
                host.closeEvents().subscribe(closed -> disposables.dispose()));
        return refreshLayout;
    }

    /** The events of the type posted on the app's bus, handed to the consumer on the main thread. */
    private static <T> Disposable on(Class<T> type, Consumer<? super T> consumer) {
        return EventBus.instance.listen(type).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /** Shows the home feed again from its first page, as the server has it now. */
    public void reload() {
        refreshLayout.setRefreshing(false);
        loadTracker.reset();
        feed.setDataSource(source);
    }

    /** Refreshes the catalog on a background thread, then reloads the feed. */
    public void refresh() {
        disposables.add(Observable.create(new CatalogRefreshSource(this, service))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next -> {
                }, Throwable::printStackTrace, new ReloadAction(this)));
    }

    /** The hub's list is filtered. */
    public boolean isHubFilterActive() {
        return !TextUtils.isEmpty(hubFilter.query.getValue());
    }

    /** Where the presenter's events are tracked: the app's analytics, as banner events. */
    public static final class Analytics {
        public void trackEvent(AnalyticsEvent event, AnalyticsAction action, AnalyticsScreen screen) {
            ServiceLocator.getInstance().analytics.trackBanner(event, action, screen);
        }
    }

    /** The feed's pages loaded since the last catalog refresh, by page number. */
    public static final class SectionCache {
        public final Map<Integer, List<ArticleModel>> entries = new ConcurrentHashMap<>();
    }

    /** Whether a page of the feed failed to load since the last reset; the feed then offers a retry. */
    public static final class LoadTracker {
        public final MutableLiveData<Boolean> failed = new MutableLiveData<>(false);

        public void reset() {
            failed.postValue(false);
        }
    }
}
