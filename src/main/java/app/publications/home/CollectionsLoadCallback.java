package app.publications.home;

import java.util.ArrayList;
import java.util.List;

import app.core.catalog.NewspaperItem;
import io.reactivex.functions.Consumer;

/**
 * Shows a newspaper's supplements and regional editions as they arrive, followed by the other
 * newspapers of its related list.
 */
public final class CollectionsLoadCallback implements Consumer<List<NewspaperItem>> {
    private final NewspaperPagePresenter presenter;
    private final List<NewspaperItem> related;

    public CollectionsLoadCallback(NewspaperPagePresenter presenter, List<NewspaperItem> related) {
        this.presenter = presenter;
        this.related = related;
    }

    @Override
    public void accept(List<NewspaperItem> editions) {
        List<NewspaperItem> items = new ArrayList<>(editions);
        for (NewspaperItem item : related) {
            if (editions.stream().noneMatch(edition -> edition.cid.equals(item.cid))) {
                items.add(item);
            }
        }
        presenter.showRelated(items);
    }
}
