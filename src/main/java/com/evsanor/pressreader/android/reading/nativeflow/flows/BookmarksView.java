/*
 * Shows the user's bookmarks as a flow list. The constructor styles the toolbar and header for
 * either the new or the old design, and subscribes four event-bus consumers, each given this view.
 * `showCollection` and `updateCollection` each build a fresh adapter over a BookmarksDataSource
 * for the chosen collection, then set the titles to match. In the new design they also rebuild the
 * grid layout manager, whose span lookup reads the adapter just set. `updateEmptyState` scans the
 * adapter's item types to switch between the placeholder and the list.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import adapter.spec.AdapterLayoutSpec;
import app.client.mobile.reader.bus.EventBus;
import app.android.base.reader.common.events.ContentAvailable;
import app.android.base.reader.common.events.OfflineEvent;
import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.android.base.reader.feed.ui.events.BookmarkToggleEvent;
import app.android.base.reader.feed.ui.events.FeedPreviewStateUpdate;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.android.base.reader.feed.ui.flows.BookmarkToggleConsumer;
import app.android.base.reader.feed.ui.flows.BookmarksItemListener;
import app.android.base.reader.feed.ui.flows.CollectionClickListener;
import app.android.base.reader.feed.ui.flows.ContentAvailableConsumer;
import app.android.base.reader.feed.ui.flows.OfflineEventConsumer;
import app.android.base.reader.feed.ui.flows.PreviewStateConsumer;
import app.android.base.reader.feed.ui.flows.SectionsClickListener;
import app.article.preview.ArticleViewHolderFactory;
import app.article.preview.BookmarksViewHolderFactory;
import app.android.base.reader.feed.ui.sources.BookmarksDataSource;
import app.android.base.reader.feed.ui.sources.FlowDataSource;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.ui.lists.ArticleListAdapter;
import app.reader.client.core.helpers.SpanHelper;
import app.news.mobile.client.util.common.AppContext;
import app.android.base.reader.widget.decoration.DrawableDividerDecoration;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Set;

public class BookmarksView extends FlowBlockListView {

    public final TextView bookmarkSectionView;
    public final ImageView tocMenuButton;
    public final ImageView searchView;
    public final TextView titleView;
    public final View categoryHeader;
    /**
     * Read once when the view is built; `createAdapter` instead queries `AppContext.isNewDesign()`
     * on every call.
     */
    public boolean useNewLayout = AppContext.isNewDesign();
    /**
     * Same as the full constructor with `clickAll` false, so the action button starts hidden.
     */
    public BookmarksView(NativeSmartFlow flow, ArticleListener articleListener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager layoutManager) {
        this(flow, articleListener, layoutSpec, layoutManager, false);
    }

    public final ArticleListAdapter createAdapter(FlowDataSource flowDataSource) {

        // The view-holder factory follows the current design. The item listener gets this view so
        // item actions can reach it.
        return new ArticleListAdapter(flowDataSource, AppContext.isNewDesign() ? new BookmarksViewHolderFactory() : new ArticleViewHolderFactory(),
                smartFlow, viewMode, articleListener, layoutProvider, true,
                new BookmarksItemListener(this), null);
    }

    public BookmarksView(NativeSmartFlow flow, ArticleListener articleListener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager layoutManager, boolean clickAll) {
        super(flow, ArticleLayoutModes.ArticleListMode.Bookmarks, articleListener, layoutSpec, layoutManager);

        actionButton.setVisibility(clickAll ? View.VISIBLE : View.GONE);
        tocMenuButton = toolbar.findViewById(R.id.toolbar_menu_toc);
        bookmarkSectionView = findViewById(R.id.tv_bookmark_section);
        searchView = findViewById(R.id.search);
        titleView = findViewById(R.id.tv_title);
        categoryHeader = findViewById(R.id.category_header_holder);
        // In the new design the root takes the theme's card background color, and the collapsing
        // toolbar is fixed with no scroll and no scrims. A divider drawable separates the list
        // items, and the search and section views are shown.
        if (useNewLayout) {
            TypedValue background = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.feedCardBackground, background, true);
            findViewById(R.id.root).setBackgroundColor(background.data);
            CollapsingToolbarLayout collapsingLayout = findViewById(R.id.article_flow_collapsing_toolbar_layout);
            AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) collapsingLayout.getLayoutParams();
            setToolbarIcons(null, null);
            toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            toolbarControls.setVisibility(View.VISIBLE);
            categoryHeader.setVisibility(View.VISIBLE);
            DrawableDividerDecoration divider = new DrawableDividerDecoration(getContext(), R.drawable.bookmarks_article_divider);
            recyclerView.addItemDecoration(divider);
            collapsingLayout.setContentScrim(null);
            collapsingLayout.setStatusBarScrim(null);
            searchView.setVisibility(View.VISIBLE);
            bookmarkSectionView.setVisibility(View.VISIBLE);
        } else {
            // The old design sets a fixed bookmarks title and shows the TOC button, and it keeps
            // the section label hidden.
            setTitle(actionButton.getResources().getString(R.string.bookmarks));
            searchView.setVisibility(View.VISIBLE);
            bookmarkSectionView.setVisibility(View.GONE);
            toolbarControls.setVisibility(View.VISIBLE);
            tocMenuButton.setVisibility(View.VISIBLE);

        }

        // Assumes the title container sits in a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
        params.gravity = Gravity.CENTER;
        titleContainer.setLayoutParams(params);

        if (recyclerView != null) {
            // Margins are zeroed only when the list's params support margins; otherwise the list
            // is left as is.
            if (recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).setMargins(0, 0, 0, 0);
                recyclerView.requestLayout();
            }
        }

        secondaryToolbar.setVisibility(View.GONE);

        // Each subscription is added to `disposables` and delivered on the main thread, so every
        // consumer may touch views.
        disposables.add(EventBus.instance.listen(OfflineEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OfflineEventConsumer(this)));

        disposables.add(EventBus.instance.listen(ContentAvailable.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContentAvailableConsumer(this)));

        disposables.add(EventBus.instance.listen(FeedPreviewStateUpdate.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewStateConsumer(this)));

        disposables.add(EventBus.instance.listen(BookmarkToggleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookmarkToggleConsumer(this)));

    }


    @Override
    public int getToolbarViewId() {
        return R.layout.bookmarks_toolbar;
    }

    /**
     * True when the section's id is in the filter, or when the filter is non-empty and the section
     * is the all-section. For example, filter {"a"} matches section "a" and the all-section, but
     * an empty filter matches nothing.
     */
    public final boolean matchesFilter(Collection section, Set<String> filter) {
        return section != null
                && (filter.contains(section.id) || !filter.isEmpty() && section.isAll());
    }

    public void showCollection(final Service service, final String preloadUrl, List<Collection> collectionList, Collection collection) {

        // With no collection given, the first candidate is kept unless one has id "all", which
        // wins. For example, [x, all, y] gives all and [x, y] gives x, while an empty list leaves
        // it null.
        if (collection == null) {
            for (Collection candidate : collectionList) {
                if (collection == null) {
                    collection = candidate;
                }

                if (candidate.id.equals("all")) {
                    collection = candidate;
                    break;
                }
            }

        }
        // The action button, the adapter and its data source are all tied to the same chosen
        // collection.
        actionButton.setOnClickListener(new CollectionClickListener(this, service, preloadUrl, collection));
        adapter = createAdapter(new BookmarksDataSource(service, preloadUrl, collection));
        recyclerView.setAdapter(adapter);

        // The title and section label change only in the new design; the old design keeps the
        // title set by the constructor.
        if(collection != null) {
            if(useNewLayout) {
                configureLayoutManager();
                if(collection.id.equals("all")){
                    titleView.setText(actionButton.getResources().getString(R.string.bookmarks));
                    titleView.setPadding(0,0,0,0);
                    bookmarkSectionView.setText(actionButton.getResources().getString(R.string.bookmarks_view_all_bookmarks));
                    bookmarkSectionView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setText(collection.name);
                    titleView.setPadding(AppContext.dpToPx(38),0,0,0);
                    bookmarkSectionView.setVisibility(View.GONE);
                }
            }
        }

        // The section label and the TOC button share one listener instance.
        View.OnClickListener listener = new SectionsClickListener(this, service, preloadUrl);

        bookmarkSectionView.setOnClickListener(listener);
        tocMenuButton.setOnClickListener(listener);

    }

    /**
     * The column count is read from an integer resource through `TypedValue.data`. The span lookup
     * uses the current adapter, so this must run after the adapter is set, as both callers do.
     */
    public void configureLayoutManager() {
        TypedValue outValue = new TypedValue();
        getContext().getResources().getValue(R.integer.rss_column_count, outValue, true);
        gridLayoutManager = new GridLayoutManager(getContext(), outValue.data);
        gridLayoutManager.setSpanSizeLookup(SpanHelper.createSpanSizeLookup(useNewLayout, adapter, outValue.data));
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public final void updateCollection(Service service, String preloadUrl, Collection section) {
        // Replaces the adapter rather than updating it; the old adapter's items are dropped with
        // it.
        adapter = createAdapter(new BookmarksDataSource(service, preloadUrl, section));
        recyclerView.setAdapter(adapter);
        if(useNewLayout){
            configureLayoutManager();
            // In the new design the section is dereferenced directly. In both branches
            // `section.isAll()` is called at the end, so a null section throws.
            if(section.id.equals("all")){
                titleView.setText(actionButton.getResources().getString(R.string.bookmarks));
                titleView.setPadding(0,0,0,0);
                bookmarkSectionView.setText(actionButton.getResources().getString(R.string.bookmarks_view_all_bookmarks));
                bookmarkSectionView.setVisibility(View.VISIBLE);
            } else {
                titleView.setText(section.name);
                titleView.setPadding(AppContext.dpToPx(38),0,0,0);
                bookmarkSectionView.setVisibility(View.GONE);
            }

        } else {
            // The old design falls back to the bookmarks title when the id is empty or "all", and
            // uses the section name otherwise.
            setTitle(section != null && !TextUtils.isEmpty(section.id)
                    && !section.id.equals("all") ? section.name : actionButton.getResources().getString(R.string.bookmarks));
        }

        // The action button is hidden for the all-section and shown for any other.
        actionButton.setVisibility(section.isAll() ? View.GONE : View.VISIBLE);
    }

    public final void updateEmptyState() {
        boolean empty = true;

        // Only view types 12 and 6 present means there is nothing to show
        for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
            int type = adapter.getItemViewType(i);
            if (type != 12 && type != 6) {
                empty = false;
                break;
            }
        }

        TextView placeHolder = findViewById(R.id.empty_data_placeholder);
        placeHolder.setText(R.string.bookmarks_view_empty);
        Drawable icon = getContext().getDrawable(R.drawable.ic_download_cloud_grey);
        // Bounds are in pixels, 120 by 120, and are needed because `setCompoundDrawables` does not
        // size the drawable itself.
        icon.setBounds(0, 0, 120, 120);

        placeHolder.setCompoundDrawables(null, icon, null, null);
        placeHolder.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_15));
        placeHolder.setVisibility(empty ? View.VISIBLE : View.GONE);

        // The section label appears only for the all-collection when it has content, and is hidden
        // for every other collection.
        if (adapter.dataSource instanceof BookmarksDataSource && ((BookmarksDataSource) adapter.dataSource).collection.id.equals("all")) {
            bookmarkSectionView.setVisibility(empty ? View.GONE : View.VISIBLE);
        } else {
            bookmarkSectionView.setVisibility(View.GONE);
        }

        // The list and the placeholder are always shown in opposite states.
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

}
