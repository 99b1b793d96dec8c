/*
 * Shows a flow list with a header of icon, title and subtitle, built on the shared flow list base
 * for a given list mode. The constructor looks up the header views, shows search unless the
 * feature configuration disables it for this flow, and hides the secondary toolbar.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;

import adapter.spec.AdapterLayoutSpec;
import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.news.mobile.client.locator.ServiceLocator;

public class DataProviderView extends FlowBlockListView {
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final LinearLayout titleHolder;
    public final ImageView searchView;
    public final View categoryHeader;

    public DataProviderView(NativeSmartFlow flow, ArticleLayoutModes.ArticleListMode articleListMode, ArticleListener articleListener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager layoutManager, boolean clickAll) {
        super(flow, articleListMode, articleListener, layoutSpec, layoutManager);

        iconView = findViewById(R.id.iv_icon);
        searchView = findViewById(R.id.search);
        titleView = findViewById(R.id.tv_title);
        titleHolder = findViewById(R.id.title_holder);
        subtitleView = findViewById(R.id.tv_subtitle);
        categoryHeader = findViewById(R.id.category_header_holder);

        // The feature configuration decides per flow and context; disabled hides search and any
        // other answer shows it.
        if (ServiceLocator.getInstance().getFeatureConfig().isSearchDisabled(getContext(), flow)) {
            searchView.setVisibility(View.GONE);
        } else {
            searchView.setVisibility(View.VISIBLE);
        }

        // The secondary toolbar is always hidden for this view.
        secondaryToolbar.setVisibility(View.GONE);
    }

}
