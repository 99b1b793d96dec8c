package app.publications.home;

import app.core.Resource;
import app.core.catalog.NewspaperItem;
import app.data.extensions.DataExtensions;

import java.util.List;
import java.util.Objects;

/**
 * Handles a related-editions cache result. Nothing happens on a failed result, on a null or empty
 * list, or when there is no current newspaper.
 */
public final class RelatedEditionsLoader extends c1.v.c.m implements c1.v.b.l {
    public final NewspaperPagePresenter presenter;

    public RelatedEditionsLoader(NewspaperPagePresenter newspaperPagePresenter) {
        super(1);
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public Object k(Object obj) {
        Resource resource = (Resource) obj;
        c1.v.c.k.e(resource, "it");
        if (DataExtensions.isSuccess(resource)) {
            NewspaperPagePresenter newspaperPagePresenter = this.presenter;
            Objects.requireNonNull(newspaperPagePresenter);
            List list = (List) resource.getData();
            if (list != null && !list.isEmpty()) {
                NewspaperItem item = newspaperPagePresenter.currentNewspaper.d();
                if (item != null) {
                    // Collections mode queues one action. Otherwise supplements and regional
                    // editions load together, and the subscription is held in the presenter's
                    // disposables.
                    if (newspaperPagePresenter.collectionsMode) {
                        newspaperPagePresenter.enqueue(new CollectionsLoadAction(newspaperPagePresenter, list));
                    } else {
                        q1.c.c0.a disposables = newspaperPagePresenter.disposables;
                        c1.v.c.k.d(item, "item");
                        disposables.c(q1.c.v.C(newspaperPagePresenter.loadRelated(item, NewspaperPagePresenter.RelatedType.SUPPLEMENTS), newspaperPagePresenter.loadRelated(item, NewspaperPagePresenter.RelatedType.REGIONAL_EDITIONS), SectionsCombiner.instance).x(new CollectionsLoadCallback(newspaperPagePresenter, list), q1.c.e0.b.a.e));
                    }
                    // This runs in both modes right after the loads are started, before any of
                    // their results arrive.
                    newspaperPagePresenter.refreshItems();
                }
            }
        }
        return c1.o.a;
    }
}
