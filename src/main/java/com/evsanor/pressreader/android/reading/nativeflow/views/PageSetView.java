package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.article.pages.ImageServiceConfig;
import app.article.pages.PageInfo;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.news.mobile.client.util.common.AppContext;

/** The pages of a page set: the first page's picture, which leads the set; a tap opens the issue there. */
public class PageSetView extends FrameLayout {
    /** The page picture. */
    public final ImageView images;

    public PageSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        images = new ImageView(context);
        images.setAdjustViewBounds(true);
        addView(images, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** With outer padding the page picture keeps 8dp off the view's edges; without it (as at first) it reaches them. */
    public void setOuterPaddingNeeded(boolean needed) {
        int margin = needed ? AppContext.dpToPx(8) : 0;
        ((LayoutParams) images.getLayoutParams()).setMargins(margin, margin, margin, margin);
        images.requestLayout();
    }

    /**
     * Shows the first page, at the view's height and at most a third of an item wide: a right-to-left paper's pages stand on
     * the right, and elevated lifts them above their row. The set's id is not shown.
     */
    public void bind(List<PageInfo> pages, String setId, boolean rightToLeft, boolean elevated, ArticleListener listener,
            ArticlePreviewLayoutManager layoutManager) {
        ((LayoutParams) images.getLayoutParams()).gravity = rightToLeft ? Gravity.END : Gravity.START;
        images.setMaxWidth(layoutManager.itemWidth / 3);
        images.setElevation(elevated ? AppContext.dpToPx(2) : 0);
        Glide.with(images).load(ImageServiceConfig.current().getValue().baseUrl + pages.get(0).imageUrl).into(images);
        setOnClickListener(v -> listener.openNewspaper(pages.get(0).newspaperInfo(), true));
    }
}
