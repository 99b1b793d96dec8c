package app.publications.home;

import java.util.List;

import app.core.catalog.NewspaperItem;

/** In collections mode, shows the newspaper's related list as it is. */
public final class CollectionsLoadAction implements Runnable {
    private final NewspaperPagePresenter presenter;
    private final List<NewspaperItem> related;

    public CollectionsLoadAction(NewspaperPagePresenter presenter, List<NewspaperItem> related) {
        this.presenter = presenter;
        this.related = related;
    }

    @Override
    public void run() {
        presenter.showRelated(related);
    }
}
