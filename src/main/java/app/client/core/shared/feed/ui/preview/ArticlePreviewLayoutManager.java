package app.client.core.shared.feed.ui.preview;

import android.content.Context;

import app.news.mobile.client.data.article.Article;
import app.reader.model.ArticleImage;

/** Sizes a feed's previews to the screen and picks the picture each one shows. */
public class ArticlePreviewLayoutManager {
    /** Width of one column's item in pixels. */
    public final int itemWidth;

    /** padding: pixels taken from the screen width; columns: 0 or 1 for a single column. */
    public ArticlePreviewLayoutManager(Context context, int padding, int columns) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.itemWidth = (screenWidth - padding) / Math.max(columns, 1);
    }

    /** The article's widest picture, or null when it has none. */
    public ArticleImage selectTopImage(Article article) {
        ArticleImage top = null;
        for (ArticleImage image : article.getImages()) {
            if (top == null || image.size.width > top.size.width) {
                top = image;
            }
        }
        return top;
    }
}
