package app.publications.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.FavoriteStatus;

import java.util.Collections;
import java.util.List;

import app.client.mobile.reader.bus.EventBus;
import app.config.AppConfig;
import app.core.OptionalValue;
import app.core.ProductStatus;
import app.core.Resource;
import app.core.catalog.Masthead;
import app.core.catalog.NewspaperItem;
import app.core.events.FavoriteChangedEvent;
import app.core.product.ProductDetails;
import app.core.result.StringResult;
import app.data.extensions.DataExtensions;
import app.news.mobile.client.locator.ServiceLocator;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

/**
 * The presenter of a newspaper's details page: its title, the newspaper with its masthead and
 * favourite status, its related editions and its product status, all from the service's server.
 */
public final class NewspaperPagePresenter {
    /** Details screen argument: the newspaper whose page it is. */
    public static final String NEWSPAPER_ID = "newspaper_id";

    /** The kinds of related editions the page lists, by their name in the server's addresses. */
    public enum RelatedType {
        SUPPLEMENTS("supplements"), REGIONAL_EDITIONS("regional-editions");

        final String query;

        RelatedType(String query) {
            this.query = query;
        }
    }

    public final Context context;
    private final Service service;
    public final String cid;
    /** Collections mode lists the related editions as the related list gives them, not by kind. */
    public final boolean collectionsMode;
    public final MutableLiveData<Resource<String>> titleResource = new MutableLiveData<>();
    public final MutableLiveData<NewspaperItem> currentNewspaper = new MutableLiveData<>();
    public final MutableLiveData<FavoriteStatus> favoriteStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> productLoaded = new MutableLiveData<>(false);
    /** Null until loaded, and for a newspaper the store does not sell. */
    public ProductDetails productDetails;
    /** The related editions the page shows. */
    public final MutableLiveData<List<NewspaperItem>> relatedEditions = new MutableLiveData<>(Collections.emptyList());
    private List<NewspaperItem> relatedItems = Collections.emptyList();
    public final CompositeDisposable disposables = new CompositeDisposable();
    private final ResourceCache<Pair<Service, String>, NewspaperItem> relatedCache;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NewspaperPagePresenter(Context context, Service service, String cid) {
        this.context = context;
        this.service = service;
        this.cid = cid;
        this.collectionsMode = ServiceLocator.getInstance().getAppConfiguration().getOemBuildParams().getNewsFeedApi()
                == AppConfig.NewsfeedSource.Bookmarks;
        this.relatedCache = new ResourceCache<>(disposables,
                key -> requestItems("newspapers/" + Uri.encode(key.getSecond()) + "/related"));
    }

    /** The details screen's arguments for the newspaper's page. */
    public static Bundle arguments(String cid) {
        Bundle arguments = new Bundle();
        arguments.putString(NEWSPAPER_ID, cid);
        return arguments;
    }

    public Service getActiveService() {
        return service;
    }

    public ResourceCache<Pair<Service, String>, NewspaperItem> getRelatedCache() {
        return relatedCache;
    }

    /** Runs the action on the main thread after what it is doing now. */
    public void enqueue(Runnable action) {
        handler.post(action);
    }

    /** The newspaper's related editions of one kind, given on the main thread. */
    public Single<List<NewspaperItem>> loadRelated(NewspaperItem item, RelatedType type) {
        return requestItems("newspapers/" + Uri.encode(item.cid) + "/related?type=" + type.query)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Shows the related editions as they stand now. */
    public void refreshItems() {
        relatedEditions.setValue(relatedItems);
    }

    void showRelated(List<NewspaperItem> items) {
        relatedItems = items;
        refreshItems();
    }

    /** Loads the page: the title, the newspaper with its masthead, and the product. */
    public void load() {
        String path = "newspapers/" + Uri.encode(cid);
        disposables.add(DataExtensions.request(service, path + "/profile")
                .map(json -> new StringResult(json.getAsJsonObject().get("value").getAsString()))
                .map(ResultValueExtractor.instance)
                .flatMap(new ProfileCollectionsLoader(service))
                .doOnSubscribe(new LoadingStateStarter(this))
                .subscribe(new TitleUpdater(this), new ErrorMessageUpdater(this)));
        loadNewspaper();
        Single<OptionalValue> details = DataExtensions.request(service, "products/" + Uri.encode(cid))
                .<OptionalValue>map(json -> OptionalValue.of(new ProductDetails(json.getAsJsonObject().get("price").getAsString())))
                .onErrorReturn(ErrorFallbackMapper.instance);
        disposables.add(details
                .flatMap(product -> {
                    productDetails = (ProductDetails) product.value;
                    return DataExtensions.request(service, "products/" + Uri.encode(cid) + "/status");
                })
                .map(json -> ProductStatus.valueOf(json.getAsJsonObject().get("status").getAsString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductStatusHandler(this), Throwable::printStackTrace));
    }

    /** Loads the newspaper and its masthead; a newspaper without a masthead shows without one. */
    private void loadNewspaper() {
        String path = "newspapers/" + Uri.encode(cid);
        disposables.add(Single.zip(
                DataExtensions.request(service, path).map(json -> OptionalValue.of(NewspaperItem.parse(json))),
                DataExtensions.request(service, path + "/masthead")
                        .map(json -> new Masthead(android.graphics.Color.parseColor(json.getAsJsonObject().get("color").getAsString())))
                        .map(HomeFeedMapper.instance).onErrorReturn(ErrorFallbackMapper.instance),
                NewspaperMastheadCombiner.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteStatusUpdater(this, cid)));
    }

    /**
     * Adds the newspaper to the favourites or removes it, showing the change as pending until the
     * server has it; the app is then told of the change.
     */
    public void toggleFavorite() {
        NewspaperItem item = currentNewspaper.getValue();
        favoriteStatus.setValue(new FavoriteStatus(!item.favorite, item.title, true));
        disposables.add(Single.fromCallable(() -> DataExtensions.fetch(service, "POST",
                        "newspapers/" + Uri.encode(cid) + "/favorite?value=" + !item.favorite))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    loadNewspaper();
                    EventBus.instance.events.onNext(new FavoriteChangedEvent());
                }, error -> favoriteStatus.setValue(new FavoriteStatus(item.favorite, item.title, false))));
    }

    private Single<List<NewspaperItem>> requestItems(String path) {
        return DataExtensions.request(service, path).map(NewspaperItem::parseList);
    }
}
