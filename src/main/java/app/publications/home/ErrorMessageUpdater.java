/*
 * Posts an error resource built from the throwable and the presenter's context into the newspaper
 * page presenter's title resource.
 */
package app.publications.home;

import app.core.util.ResourceUtils;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageUpdater implements Consumer<Throwable> {
    public final NewspaperPagePresenter presenter;

    public ErrorMessageUpdater(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Throwable error) {
        Intrinsics.checkNotNullExpressionValue(error, "it");
        // postValue rather than setValue, so this may run on a background thread.
        this.presenter.titleResource.postValue(ResourceUtils.errorResource(error, this.presenter.context));
    }
}
