/*
 * Handles the result of loading one newspaper: it publishes the item as the presenter's current
 * newspaper and favorite status, then starts loading related editions when none are cached. The
 * error argument is never read, and a null result or an empty optional leaves everything
 * unchanged. The related cache is keyed by the pair of active service and newspaper id, and
 * RelatedEditionsLoader handles that load once it finishes.
 */
package app.publications.home;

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

public final class FavoriteStatusUpdater implements BiConsumer<OptionalValue, Throwable> {
    public final NewspaperPagePresenter owner;
    public final String newspaperId;

    public FavoriteStatusUpdater(NewspaperPagePresenter newspaperPagePresenter, String newspaperId) {
        this.owner = newspaperPagePresenter;
        this.newspaperId = newspaperId;
    }

    @Override
    public final void accept(OptionalValue result, Throwable error) {
        if (result != null) {
            NewspaperItem item = (NewspaperItem) result.value;
            if (item != null) {
                this.owner.currentNewspaper.setValue(item);
                Intrinsics.checkNotNullExpressionValue(item, "it");
                String title = item.title;
                // A missing title becomes an empty string, so FavoriteStatus always gets a
                // non-null title.
                if (title == null) {
                    title = "";
                }
                Intrinsics.checkNotNullExpressionValue(title, "it.title ?: \"\"");
                this.owner.favoriteStatus.setValue(new FavoriteStatus(item.favorite, title, false));
                Service service = this.owner.getActiveService();
                // Without an active service or a newspaper id there is no cache key, so related
                // editions are not loaded.
                if (service != null && this.newspaperId != null) {
                    Pair key = new Pair(service, this.newspaperId);
                    Resource resource = this.owner.getRelatedCache().get(key);
                    Collection collection = (List) resource.getData();
                    boolean empty;
                    // A null list counts as empty, the same as a list with no items.
                    if (collection == null || collection.isEmpty()) {
                        empty = true;
                    } else {
                        empty = false;
                    }
                    // Loads only when no items are cached and DataExtensions.canLoad allows it, so
                    // an entry that already holds items is not requested again.
                    if (empty && DataExtensions.canLoad(resource)) {
                        this.owner.getRelatedCache().load(key, new RelatedEditionsLoader(this.owner));
                    }
                }
            }
        }
    }
}
