/*
 * Declares the contract of a screen that filters a newspaper's content by a filter, tags and a
 * sort key, and exposes the filter lists and the current result as LiveData of Resource.
 */
package app.publications.home;

import androidx.lifecycle.LiveData;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.core.Resource;

import java.util.List;

public interface FilterSelection extends BaseScreenView {
    public static final int DEFAULT_INDEX = 0;

    boolean isFiltered();

    void selectFilter(String filter);

    String getNewspaperName();

    NewspaperFilter getFilter();

    List<LiveData<Resource<FilterResult>>> observeFilterLists();

    LiveData<Resource<FilterResult>> observeFilterResult();

    List<String> getSelectedTags();

    String getSortKey();

    List<String> getTagList();

    void clear();
}
