package app.publications.home;

import app.core.Resource;

/**
 * Hands every resource, whatever its state, to the view model's handleResult.
 */
public final class ResultForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HomeScreenViewModel owner;

    public ResultForwarder(HomeScreenViewModel homeScreenViewModel) {
        super(1);
        this.owner = homeScreenViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resource, "it");
        this.owner.handleResult(resource);
        return kotlin.Unit.INSTANCE;
    }
}
