package app.publications.home;

import androidx.lifecycle.MutableLiveData;

import app.core.Resource;
import app.core.util.ResourceUtils;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a failure into the title's error resource, built from the throwable and the presenter's
 * context.
 */
public final class ErrorMessageUpdater<T> implements Consumer {
    public final NewspaperPagePresenter presenter;

    public ErrorMessageUpdater(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MutableLiveData<Resource<String>> titleResource = this.presenter.titleResource;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        titleResource.postValue(ResourceUtils.errorResource(th, this.presenter.context));
    }
}
