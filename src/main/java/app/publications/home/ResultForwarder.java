package app.publications.home;

import app.core.Resource;

/**
 * Hands every resource, whatever its state, to the view model's handleResult.
 */
public final class ResultForwarder extends c1.v.c.m implements c1.v.b.l {
    public final HomeScreenViewModel owner;

    public ResultForwarder(HomeScreenViewModel homeScreenViewModel) {
        super(1);
        this.owner = homeScreenViewModel;
    }

    @Override
    public Object k(Object obj) {
        Resource resource = (Resource) obj;
        c1.v.c.k.e(resource, "it");
        this.owner.handleResult(resource);
        return c1.o.a;
    }
}
