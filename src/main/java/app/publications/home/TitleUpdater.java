package app.publications.home;

import app.core.Resource;

/**
 * Publishes each emitted string as the successful title, an empty string included.
 */
public final class TitleUpdater<T> implements io.reactivex.functions.Consumer {
    public final NewspaperPagePresenter presenter;

    public TitleUpdater(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        androidx.lifecycle.MutableLiveData<Resource<String>> titleResource = this.presenter.titleResource;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "it");
        titleResource.postValue(new Resource.Success(str));
    }
}
