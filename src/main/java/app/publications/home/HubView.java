/*
 * Declares the contract of a hub screen: a heading and region, a hub item list as LiveData of
 * Resource, refresh and subscription state, and opening pages through a Navigator.
 */
package app.publications.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.publications.model.HubItemView;

import app.Navigator;
import app.core.Resource;
import app.publications.catalog.hub.SubscriptionState;

import java.util.List;

public interface HubView extends BaseScreenView {
    String getHeading();

    /**
     * The refresh and visible flags are MutableLiveData that callers can write, while
     * observeRefreshing and observeSubscribed are read-only.
     */
    MutableLiveData<Boolean> getRefreshFlag();

    MutableLiveData<Boolean> getVisibleFlag();

    SubscriptionState getSubscriptionState();

    LiveData<Resource<List<HubItemView<?>>>> observeHubList();

    LiveData<Boolean> observeRefreshing();

    LiveData<Boolean> observeSubscribed();

    void onRefresh();

    void dismissDialog();

    String getRegion();

    void openPage(int position, Navigator navigator);

    void openPageAt(int position, String key, Navigator navigator);

    void retry();
}
