/*
 * Appends a newly loaded page of interests to the interests already held and posts the combined
 * list to the home view model's results as a success.
 */
package app.publications.home;

import app.core.Resource;
import app.core.interests.model.Interest;
import app.core.paging.InterestsPaging;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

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
        // Copies into a fresh list so the list given to the constructor is not changed; a null
        // list starts from empty.
        ArrayList allInterests = new ArrayList();
        if (this.interests != null) {
            allInterests.addAll(this.interests);
        }
        Intrinsics.checkNotNullExpressionValue(newInterests, "newInterests");
        this.repository.append(allInterests, newInterests);
        Object current = this.viewModel.results.getValue();
        // Throws if results holds no value yet.
        Intrinsics.checkNotNull(current);
        // The flag is true when the page held at least pageSize items: with a pageSize of 20, 20
        // new items give true and 19 give false.
        this.viewModel.results.postValue(new Resource.Success(allInterests, newInterests.size() >= this.repository.pageSize));
    }
}
