/*
 * Declares the home screen view model's contract: search query and sort order, filter and tab
 * state, interests with paging, catalog and recent sections, and article and publication search
 * results. Most of these are exposed as LiveData, and results and statuses are wrapped in
 * Resource. The interface also has actions to refresh, reload, load more and open settings.
 */
package app.publications.home;

import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import app.core.Resource;
import app.core.catalog.CatalogSection;
import app.core.interests.model.Interest;
import app.core.interests.ui.categories.InterestCategory;
import app.reader.mobile.common.data.search.SortOrder;
import app.publications.search.tabs.TabState;

import java.util.List;
import java.util.Map;

public interface HomeScreenModel {
    void addInterest(Interest interest);

    void clearFilters();

    int getCurrentPosition();

    String getCountry();

    /**
     * The getters that return MutableLiveData let callers write these values directly, while the
     * observe methods below return read-only LiveData.
     */
    MutableLiveData<HomeFeedSection> getHomeFeedSection();

    MutableLiveData<TabState> getFilterState();

    MutableLiveData<Boolean> getSubscribedFlag();

    SortOrder getSortOrder();

    MutableLiveData<Boolean> getSavedFlag();

    MutableLiveData<String> getSearchQuery();

    InterestCategory getSelectedFilter();

    List<String> getSelectedIds();

    String getProfileId();

    void loadMore();

    /**
     * Resource pairs the flag with a loading, success or error state, so observers can tell a
     * pending check from a finished one.
     */
    LiveData<Resource<Boolean>> observeAllResultsStatus();

    LiveData<Boolean> observeCompleted();

    LiveData<Boolean> observeLoading();

    LiveData<Resource<Boolean>> observeArticlesStatus();

    LiveData<Resource<Boolean>> observeNetworkState();

    LiveData<Resource<Boolean>> observeSaved();

    LiveData<TabState> observeTabState();

    void openSettings();

    void refresh();

    void reloadContent();

    Map<String, Parcelable> getSavedState();

    void selectItem(InterestCategory category);

    void setSearchQuery(String query);

    void setSortOrder(SortOrder sortOrder);

    void toggleFilters();

    LiveData<Resource<ArticlesSearchResult>> observeArticlesSearch();

    boolean isOnline();

    boolean isPersonalized();

    boolean isSearching();

    LiveData<Resource<List<Interest>>> observeInterests();

    LiveData<Resource<PublicationsSearchResult>> observePublicationsSearch();

    LiveData<Resource<List<CatalogSection>>> observeRecentSections();

    LiveData<Resource<List<CatalogSection>>> observeSections();

    boolean isInterestsFeatureEnabled();

    void loadMoreInterests();

    /** Posted when a result list scrolls vertically: whether it is the list of all results. */
    MutableLiveData<Boolean> getScrollEvents();
}
