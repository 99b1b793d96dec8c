package app.publications.home;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.hawgsillustrated.android.R;

import app.core.Resource;
import app.core.interests.model.Interest;
import app.core.util.ResourceUtils;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a failure into an error result carrying the server-contact message.
 */
public final class ServerErrorHandler implements Consumer<Throwable> {
    public final HomeScreenViewModel owner;

    public ServerErrorHandler(HomeScreenViewModel homeScreenViewModel) {
        this.owner = homeScreenViewModel;
    }

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
        MutableLiveData<Resource<List<Interest>>> results = this.owner.results;
        Object current = results.getValue();
        Intrinsics.checkNotNull(current);
        String message = ResourceUtils.getString(this.owner, R.string.error_contacting_server);
        Object latest = this.owner.results.getValue();
        Intrinsics.checkNotNull(latest);
        Intrinsics.checkNotNullParameter(message, "message");
        // The data of the latest result is carried into the error, so items already loaded are
        // kept.
        results.postValue(new Resource.Error(message, ((Resource) latest).getData()));
    }
}
