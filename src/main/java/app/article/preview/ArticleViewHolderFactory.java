/*
 * Makes view holders for the article list: view type 1 gets a section header holder, and every
 * other type comes from the base factory.
 */
package app.article.preview;

import android.view.ViewGroup;

public final class ArticleViewHolderFactory extends BaseViewHolderFactory {
    @Override
    public ArticleViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        ArticleViewHolder<?> viewHolder;
        switch (viewType) {
            case 1:
                return SectionHeaderHolder.create(parent);
            default:
                viewHolder = super.createViewHolder(parent, viewType);
                // Only types 2 and 101 through 106 are initialized here; any other type is
                // returned as the base factory built it.
                switch (viewType) {
                    case 2:
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                        viewHolder.initialize();
                        break;
                }
        }
        return viewHolder;
    }
}
