package app.publications.home;

import app.core.Resource;

/**
 * Publishes each emitted string as the successful title, an empty string included.
 */
public final class TitleUpdater<T> implements q1.c.d0.e {
    public final NewspaperPagePresenter presenter;

    public TitleUpdater(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        n1.q.p<Resource<String>> titleResource = this.presenter.titleResource;
        c1.v.c.k.d(str, "it");
        titleResource.l(new Resource.Success(str, false, 2));
    }
}
