package app.publications.catalog.hub;

import androidx.lifecycle.MutableLiveData;

/** The filter of the publications hub's list: its query, and the filter as the hub observes it. */
public final class HubFilter {
    public final MutableLiveData<HubFilter> changes = new MutableLiveData<>();
    /** The text the list is filtered by; empty for no filter. */
    public final MutableLiveData<String> query = new MutableLiveData<>("");
}
