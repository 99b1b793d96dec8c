/*
 * Makes view holders for the bookmarks list, each on its own bookmarks layout: type 1 gives a
 * section header, type 8 a page-set holder, type 104 an image preview holder, and types 2,
 * 101–103, 105 and 106 a single preview holder. Any other type comes from the base factory.
 */
package app.article.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.hawgsillustrated.android.R;

import app.articles.preview.holders.ImagePreviewHolder;
import app.articles.preview.holders.SinglePreviewHolder;

public final class BookmarksViewHolderFactory extends BaseViewHolderFactory {
    @Override
    public ArticleViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        ArticleViewHolder previewHolder;
        if (viewType == 1) {
            return SectionHeaderHolder.create(parent);
        }
        if (viewType == 8) {
            // Only this branch checks parent for null before asking for its context; the branches
            // below call parent.getContext() directly.
            View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.article_flow_bookmarks_page_set_item_view, parent, false);
            return new PageSetHolder(view, null);
        }
        switch (viewType) {
            case 2:
            case 101:
            case 102:
            case 103:
            case 105:
            case 106:
                // These types leave the switch and share the single-preview inflation after it.
                break;
            case 104:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_native_bookmarks_one_image_item_view, parent, false);
                previewHolder = new ImagePreviewHolder(view);
                // Holders built in this method are initialized before return; those from the base
                // factory are returned as it made them.
                previewHolder.initialize();
                return previewHolder;
            default:
                ArticleViewHolder viewHolder = super.createViewHolder(parent, viewType);
                return viewHolder;
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_native_bookmarks_item_view, parent, false);
        previewHolder = new SinglePreviewHolder(view2);
        previewHolder.initialize();
        return previewHolder;
    }
}
