package app.publications.home;

import app.core.Resource;
import app.core.util.ResourceUtils;

/**
 * Turns a failure into the title's error resource, built from the throwable and the presenter's
 * context.
 */
public final class ErrorMessageUpdater<T> implements io.reactivex.functions.Consumer {
    public final NewspaperPagePresenter presenter;

    public ErrorMessageUpdater(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        androidx.lifecycle.MutableLiveData<Resource<String>> titleResource = this.presenter.titleResource;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        titleResource.postValue(ResourceUtils.errorResource(th, this.presenter.context));
    }
}
