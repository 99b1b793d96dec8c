package app.publications.home;

import androidx.lifecycle.MutableLiveData;

import app.core.Resource;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Publishes each emitted string as the successful title, an empty string included.
 */
public final class TitleUpdater implements Consumer<String> {
    public final NewspaperPagePresenter presenter;

    public TitleUpdater(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(String title) {
        MutableLiveData<Resource<String>> titleResource = this.presenter.titleResource;
        Intrinsics.checkNotNullExpressionValue(title, "it");
        titleResource.postValue(new Resource.Success(title));
    }
}
