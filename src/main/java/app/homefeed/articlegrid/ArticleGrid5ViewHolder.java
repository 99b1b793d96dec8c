/*
 * Fills a five-slot grid row from an ArticleListModel. Each of article1 to article5 found in
 * itemView is bound to the list entry at the same index, 0 to 4, using that entry's article and
 * size config. A slot absent from the layout is skipped along with its list read, and the holder
 * keeps nothing between binds.
 */
package app.homefeed.articlegrid;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import adapter.spec.AdapterLayoutSpec;

import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleListModel;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.article.preview.ArticleViewBinder;
import app.article.preview.ArticleViewHolder;
import app.client.core.shared.feed.modes.ArticleLayoutModes;

/**
 * Five-slot grid. Slots 1–3 go through bindWithLimit with 10, and slots 4–5 through plain bindArticle.
 */
public final class ArticleGrid5ViewHolder extends ArticleViewHolder {
    public ArticleGrid5ViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel model, ArticleListener listener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        // Binding any other model type fails at this cast with ClassCastException.
        ArticleListModel listModel = (ArticleListModel) model;
        // Lookups are not cached, so each bind makes five findViewById calls on itemView.
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // With all five slots in the layout, the list needs five entries; if article5 is left out,
        // four are enough because get(4) is never reached.
        if (article1 != null) {
            ArticleViewBinder.Companion.bindWithLimit(listener, article1, listModel.articles.get(0).article, 10, listModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindWithLimit(listener, article2, listModel.articles.get(1).article, 10, listModel.articles.get(1).sizeConfig);
        }
        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            ArticleViewBinder.Companion.bindWithLimit(listener, article3, listModel.articles.get(2).article, 10, listModel.articles.get(2).sizeConfig);
        }
        ViewGroup article4 = (ViewGroup) this.itemView.findViewById(R.id.article4);
        if (article4 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article4, listModel.articles.get(3).article, listModel.articles.get(3).sizeConfig);
        }
        ViewGroup article5 = (ViewGroup) this.itemView.findViewById(R.id.article5);
        if (article5 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article5, listModel.articles.get(4).article, listModel.articles.get(4).sizeConfig);
        }
    }

    @Override
    public void recycle() {
    }
}
