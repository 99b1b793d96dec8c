package app.publications.home;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.FavoriteStatus;

import app.core.OptionalValue;
import app.core.Resource;
import app.core.catalog.NewspaperItem;
import app.data.extensions.DataExtensions;

import java.util.Collection;
import java.util.List;

import io.reactivex.functions.BiConsumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback receiving a result and an error. Only the result is used, and the error is ignored.
 */
public final class FavoriteStatusUpdater implements BiConsumer<OptionalValue, Throwable> {
    public final NewspaperPagePresenter owner;
    public final String newspaperId;

    public FavoriteStatusUpdater(NewspaperPagePresenter newspaperPagePresenter, String newspaperId) {
        this.owner = newspaperPagePresenter;
        this.newspaperId = newspaperId;
    }

    @Override
    public final void accept(OptionalValue result, Throwable error) {
        // A null result or an empty value leaves everything unchanged.
        if (result != null) {
            NewspaperItem item = (NewspaperItem) result.value;
            if (item != null) {
                // The current newspaper is published before its favorite status.
                this.owner.currentNewspaper.setValue(item);
                MutableLiveData<FavoriteStatus> favoriteStatus = this.owner.favoriteStatus;
                Intrinsics.checkNotNullExpressionValue(item, "it");
                boolean favorite = item.favorite;
                String title = item.title;
                // A missing title becomes an empty string for the favorite status.
                if (title == null) {
                    title = "";
                }
                Intrinsics.checkNotNullExpressionValue(title, "it.title ?: \"\"");
                favoriteStatus.setValue(new FavoriteStatus(favorite, title, false));
                NewspaperPagePresenter newspaperPagePresenter = this.owner;
                String id = this.newspaperId;
                Service service = newspaperPagePresenter.getActiveService();
                // Related editions are looked up only when both an active service and a newspaper
                // id exist. The cache key is built from both.
                if (service != null && id != null) {
                    Pair key = new Pair(service, id);
                    Resource resource = newspaperPagePresenter.getRelatedCache().get(key);
                    Collection collection = (List) resource.getData();
                    boolean empty;
                    if (collection == null || collection.isEmpty()) {
                        empty = true;
                    } else {
                        empty = false;
                    }
                    // A load starts only when the cached list is null or empty and
                    // DataExtensions.canLoad allows it. A cached non-empty list is reused.
                    if (empty && DataExtensions.canLoad(resource)) {
                        newspaperPagePresenter.getRelatedCache().load(key, new RelatedEditionsLoader(newspaperPagePresenter));
                    }
                }
            }
        }
    }
}
