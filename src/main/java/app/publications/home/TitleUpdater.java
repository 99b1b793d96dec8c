/*
 * Posts a received title as a successful resource into the same title resource that
 * LoadingStateStarter sets to loading and ErrorMessageUpdater sets to an error.
 */
package app.publications.home;

import app.core.Resource;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TitleUpdater implements Consumer<String> {
    public final NewspaperPagePresenter presenter;

    public TitleUpdater(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(String title) {
        Intrinsics.checkNotNullExpressionValue(title, "it");
        this.presenter.titleResource.postValue(new Resource.Success(title));
    }
}
