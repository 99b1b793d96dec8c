package app.publications.home;

import app.core.Resource;

/**
 * When the subscription starts, the title is marked as loading. The passed disposable is not kept.
 */
public final class LoadingStateStarter<T> implements io.reactivex.functions.Consumer {
    public final NewspaperPagePresenter presenter;

    public LoadingStateStarter(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        this.presenter.titleResource.setValue(new Resource.Loading());
    }
}
