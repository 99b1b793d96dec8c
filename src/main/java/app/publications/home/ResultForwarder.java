/*
 * Hands each interests resource to the home view model's handleResult and returns Unit, so this
 * Java class can stand where a Kotlin function type is expected.
 */
package app.publications.home;

import app.core.Resource;
import app.core.interests.model.Interest;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultForwarder implements Function1<Resource<List<Interest>>, Unit> {
    public final HomeScreenViewModel owner;

    public ResultForwarder(HomeScreenViewModel homeScreenViewModel) {
        this.owner = homeScreenViewModel;
    }

    @Override
    public Unit invoke(Resource<List<Interest>> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        this.owner.handleResult(resource);
        return Unit.INSTANCE;
    }
}
