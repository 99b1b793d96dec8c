package com.evsanor.pressreader.android.reading.nativeflow.flows;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;

import adapter.spec.AdapterLayoutSpec;
import app.android.base.reader.feed.ui.sources.FlowDataSource;
import app.article.preview.ArticleViewHolderFactory;
import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.ui.lists.ArticleListAdapter;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A list of a native flow under its toolbar: the toolbar layout comes from getToolbarViewId, the
 * list shows a data source through an ArticleListAdapter.
 */
public class FlowBlockListView extends LinearLayout {
    public final NativeSmartFlow smartFlow;
    public final ArticleLayoutModes.ArticleListMode viewMode;
    public final ArticleListener articleListener;
    public final AdapterLayoutSpec layoutSpec;
    public final ArticlePreviewLayoutManager layoutProvider;
    public final View toolbar;
    public final View secondaryToolbar;
    public final RecyclerView recyclerView;
    /** The toolbar's row of controls, the box of its title and its action button; null where its layout has none. */
    public final View toolbarControls;
    public final View titleContainer;
    public final View actionButton;
    public GridLayoutManager gridLayoutManager;
    public ArticleListAdapter adapter;
    /** Subscriptions that end when the view leaves the window. */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public FlowBlockListView(NativeSmartFlow flow, ArticleLayoutModes.ArticleListMode viewMode,
            ArticleListener articleListener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager layoutProvider) {
        super(flow.getContext());
        this.smartFlow = flow;
        this.viewMode = viewMode;
        this.articleListener = articleListener;
        this.layoutSpec = layoutSpec;
        this.layoutProvider = layoutProvider;
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.flow_block_list_view, this, true);
        toolbar = inflater.inflate(getToolbarViewId(), (ViewGroup) findViewById(R.id.toolbar_container), true);
        secondaryToolbar = findViewById(R.id.secondary_toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        toolbarControls = findViewById(R.id.toolbar_controls);
        titleContainer = findViewById(R.id.title_holder);
        actionButton = findViewById(R.id.action_button);
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /** The layout of this list's toolbar. */
    public int getToolbarViewId() {
        return R.layout.flow_toolbar;
    }

    public ArticleListAdapter createAdapter(FlowDataSource flowDataSource) {
        return new ArticleListAdapter(flowDataSource, new ArticleViewHolderFactory(), smartFlow, viewMode,
                articleListener, layoutProvider, false, null, layoutSpec);
    }

    /** Shows the data source's items, replacing what the list showed. */
    public void setDataSource(FlowDataSource flowDataSource) {
        adapter = createAdapter(flowDataSource);
        recyclerView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /** The icons before and after the toolbar's title; null for none. */
    public void setToolbarIcons(Drawable start, Drawable end) {
        ((TextView) findViewById(R.id.tv_title)).setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }
}
