/*
 * Declares the contract of a newspaper page: its identity (page index, key, cid, title), flags
 * held in MutableLiveData, observable newspapers, recent items, hub items and favorite status, and
 * calls such as reload, refreshItems, onResume and dismiss.
 */
package app.publications.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.FavoriteStatus;
import com.evsanor.pressreader.android.publications.model.HubItem;

import app.core.Resource;
import app.core.catalog.NewspaperItem;
import app.publications.newspaper.details.PresenterState;

import java.util.Date;
import java.util.List;

public interface NewspaperPageView {
    int getPageIndex();

    /**
     * These getters return MutableLiveData, so callers can both read and write the enabled,
     * expanded and loading flags.
     */
    MutableLiveData<Boolean> getEnabledFlag();

    MutableLiveData<Boolean> getExpandedFlag();

    MutableLiveData<Boolean> getLoadingFlag();

    /**
     * Although named observe, it returns MutableLiveData, so the message can also be set through
     * it.
     */
    MutableLiveData<Resource<String>> observeMessage();

    MutableLiveData<Service> getService();

    MutableLiveData<String> getSearchKey();

    String getCid();

    PresenterState getPresenterState();

    LiveData<NewspaperItem> observeCurrentNewspaper();

    Date getLastUpdated();

    String getKey();

    String getTitle();

    LiveData<List<HubItem.Newspaper>> observeNewspaperList();

    LiveData<Resource<List<NewspaperItem>>> observeNewspapers();

    LiveData<Resource<List<NewspaperItem>>> observeRecent();

    LiveData<FavoriteStatus> observeFavorite();

    LiveData<List<HubItem.Newspaper>> observeHubItems();

    /**
     * Returns the Service directly, while getService wraps it in MutableLiveData.
     */
    Service getServiceInstance();

    LiveData<Boolean> observeDownloading();

    LiveData<Boolean> observeUpdate();

    LiveData<Boolean> observeVisible();

    boolean isCompact();

    boolean isEnabled();

    boolean isFirstRun();

    boolean isPinned();

    boolean isReady();

    boolean isSubscribed();

    void reload();

    void dismiss();

    void onResume();

    void refreshItems();

    void setExpanded(boolean expanded);

    void setLocked(boolean locked);
}
