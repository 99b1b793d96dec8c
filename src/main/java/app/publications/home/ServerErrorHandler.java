/*
 * On an error, prints its stack trace and posts an error resource carrying the server-contact
 * message to the home view model's results, keeping the data those results already held.
 */
package app.publications.home;

import com.evsanor.hawgsillustrated.android.R;

import app.core.Resource;
import app.core.util.ResourceUtils;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ServerErrorHandler implements Consumer<Throwable> {
    public final HomeScreenViewModel owner;

    public ServerErrorHandler(HomeScreenViewModel homeScreenViewModel) {
        this.owner = homeScreenViewModel;
    }

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
        // Both null checks throw if results has no value yet, so results must be set before any
        // error arrives.
        Object current = this.owner.results.getValue();
        Intrinsics.checkNotNull(current);
        String message = ResourceUtils.getString(this.owner, R.string.error_contacting_server);
        Object latest = this.owner.results.getValue();
        Intrinsics.checkNotNull(latest);
        Intrinsics.checkNotNullParameter(message, "message");
        this.owner.results.postValue(new Resource.Error(message, ((Resource) latest).getData()));
    }
}
