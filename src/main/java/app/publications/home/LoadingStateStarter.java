/*
 * Sets the newspaper page presenter's title resource to loading when a stream is subscribed,
 * acting as a Consumer of that subscription's Disposable.
 */
package app.publications.home;

import app.core.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadingStateStarter implements Consumer<Disposable> {
    public final NewspaperPagePresenter presenter;

    public LoadingStateStarter(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        // setValue must run on the main thread.
        this.presenter.titleResource.setValue(new Resource.Loading());
    }
}
