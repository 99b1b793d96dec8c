package app.publications.home;

import app.core.Resource;
import app.core.catalog.NewspaperItem;
import app.data.extensions.DataExtensions;

import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a related-editions cache result. Nothing happens on a failed result, on a null or empty
 * list, or when there is no current newspaper.
 */
public final class RelatedEditionsLoader implements Function1<Resource<List<NewspaperItem>>, Unit> {
    public final NewspaperPagePresenter presenter;

    public RelatedEditionsLoader(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public Unit invoke(Resource<List<NewspaperItem>> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        if (DataExtensions.isSuccess(resource)) {
            NewspaperPagePresenter newspaperPagePresenter = this.presenter;
            Objects.requireNonNull(newspaperPagePresenter);
            List<NewspaperItem> list = resource.getData();
            if (list != null && !list.isEmpty()) {
                NewspaperItem item = newspaperPagePresenter.currentNewspaper.getValue();
                if (item != null) {
                    // Collections mode queues one action. Otherwise supplements and regional
                    // editions load together, and the subscription is held in the presenter's
                    // disposables.
                    if (newspaperPagePresenter.collectionsMode) {
                        newspaperPagePresenter.enqueue(new CollectionsLoadAction(newspaperPagePresenter, list));
                    } else {
                        CompositeDisposable disposables = newspaperPagePresenter.disposables;
                        Intrinsics.checkNotNullExpressionValue(item, "item");
                        disposables.add(Single.zip(newspaperPagePresenter.loadRelated(item, NewspaperPagePresenter.RelatedType.SUPPLEMENTS), newspaperPagePresenter.loadRelated(item, NewspaperPagePresenter.RelatedType.REGIONAL_EDITIONS), SectionsCombiner.instance).subscribe(new CollectionsLoadCallback(newspaperPagePresenter, list)));
                    }
                    // This runs in both modes right after the loads are started, before any of
                    // their results arrive.
                    newspaperPagePresenter.refreshItems();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
