package app.publications.home;

import app.core.Resource;
import app.core.util.ResourceUtils;

/**
 * Turns a failure into the title's error resource, built from the throwable and the presenter's
 * context.
 */
public final class ErrorMessageUpdater<T> implements q1.c.d0.e {
    public final NewspaperPagePresenter presenter;

    public ErrorMessageUpdater(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        n1.q.p<Resource<String>> titleResource = this.presenter.titleResource;
        c1.v.c.k.d(th, "it");
        titleResource.l(ResourceUtils.errorResource(th, this.presenter.context));
    }
}
