package app.publications.home;

import com.evsanor.hawgsillustrated.android.R;

import app.core.Resource;
import app.core.interests.model.Interest;
import app.core.util.ResourceUtils;

import java.util.List;

/**
 * Turns a failure into an error result carrying the server-contact message.
 */
public final class ServerErrorHandler<T> implements q1.c.d0.e {
    public final HomeScreenViewModel owner;

    public ServerErrorHandler(HomeScreenViewModel homeScreenViewModel) {
        this.owner = homeScreenViewModel;
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
        n1.q.p<Resource<List<Interest>>> results = this.owner.results;
        Object current = results.d();
        c1.v.c.k.c(current);
        String message = ResourceUtils.getString(this.owner, R.string.error_contacting_server);
        Object latest = this.owner.results.d();
        c1.v.c.k.c(latest);
        c1.v.c.k.e(message, "message");
        // The data of the latest result is carried into the error, so items already loaded are
        // kept.
        results.l(new Resource.Error(message, true, ((Resource) latest).getData(), false));
    }
}
