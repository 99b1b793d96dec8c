/*
 * Runs when the related-editions cache finishes a load started by FavoriteStatusUpdater. On a
 * successful, non-empty result with a current newspaper, it queues a collections load in
 * collections mode. Otherwise it zips the supplements and regional-editions requests and hands the
 * combined result, with the list, to CollectionsLoadCallback. Either way, it then refreshes the
 * presenter's items.
 */
package app.publications.home;

import app.core.Resource;
import app.core.catalog.NewspaperItem;
import app.data.extensions.DataExtensions;

import java.util.List;

import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedEditionsLoader implements Function1<Resource<List<NewspaperItem>>, Unit> {
    public final NewspaperPagePresenter presenter;

    public RelatedEditionsLoader(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public Unit invoke(Resource<List<NewspaperItem>> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        // Loading, error and empty results do nothing, so items are refreshed only when data has
        // arrived.
        if (DataExtensions.isSuccess(resource)) {
            List<NewspaperItem> list = resource.getData();
            if (list != null && !list.isEmpty()) {
                NewspaperItem item = this.presenter.currentNewspaper.getValue();
                if (item != null) {
                    if (this.presenter.collectionsMode) {
                        this.presenter.enqueue(new CollectionsLoadAction(this.presenter, list));
                    } else {
                        Intrinsics.checkNotNullExpressionValue(item, "item");
                        // The subscription is kept in the presenter's disposables rather than
                        // dropped.
                        this.presenter.disposables.add(Single.zip(this.presenter.loadRelated(item, NewspaperPagePresenter.RelatedType.SUPPLEMENTS), this.presenter.loadRelated(item, NewspaperPagePresenter.RelatedType.REGIONAL_EDITIONS), SectionsCombiner.instance).subscribe(new CollectionsLoadCallback(this.presenter, list)));
                    }
                    // Called right after the work starts, not when it finishes.
                    this.presenter.refreshItems();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
