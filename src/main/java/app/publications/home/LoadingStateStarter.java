package app.publications.home;

import app.core.Resource;

/**
 * When the subscription starts, the title is marked as loading. The passed disposable is not kept.
 */
public final class LoadingStateStarter<T> implements q1.c.d0.e {
    public final NewspaperPagePresenter presenter;

    public LoadingStateStarter(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        q1.c.c0.b disposable = (q1.c.c0.b) obj;
        this.presenter.titleResource.i(new Resource.Loading((String) null, false, 3));
    }
}
