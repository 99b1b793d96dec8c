package app.publications.home;

import app.core.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hands every resource, whatever its state, to the view model's handleResult.
 */
public final class ResultForwarder extends Lambda implements Function1 {
    public final HomeScreenViewModel owner;

    public ResultForwarder(HomeScreenViewModel homeScreenViewModel) {
        super(1);
        this.owner = homeScreenViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "it");
        this.owner.handleResult(resource);
        return Unit.INSTANCE;
    }
}
