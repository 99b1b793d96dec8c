package app.publications.home;

import androidx.lifecycle.MutableLiveData;

import app.core.Resource;
import app.core.interests.model.Interest;
import app.core.paging.InterestsPaging;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Appends a newly fetched page of interests to a copy of the current list and publishes it. A null
 * current list counts as empty.
 */
public final class InterestsUpdater implements Consumer<List<Interest>> {
    public final List interests;
    public final InterestsPaging repository;
    public final HomeScreenViewModel viewModel;

    public InterestsUpdater(List interests, InterestsPaging paging, HomeScreenViewModel homeScreenViewModel) {
        this.interests = interests;
        this.repository = paging;
        this.viewModel = homeScreenViewModel;
    }

    @Override
    public final void accept(List<Interest> newInterests) {
        ArrayList allInterests = new ArrayList();
        List loaded = this.interests;
        if (loaded != null) {
            allInterests.addAll(loaded);
        }
        InterestsPaging paging = this.repository;
        Intrinsics.checkNotNullExpressionValue(newInterests, "newInterests");
        paging.append(allInterests, newInterests);
        MutableLiveData<Resource<List<Interest>>> results = this.viewModel.results;
        Object current = results.getValue();
        Intrinsics.checkNotNull(current);
        // More pages are flagged when the new page fills pageSize. For example, with pageSize 20,
        // a page of 20 means more and a page of 12 means none.
        results.postValue(new Resource.Success(allInterests, newInterests.size() >= this.repository.pageSize));
    }
}
