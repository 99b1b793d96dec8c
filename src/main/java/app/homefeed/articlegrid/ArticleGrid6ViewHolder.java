/*
 * Fills a six-slot grid row from an ArticleListModel. Views article1 to article6 are looked up in
 * itemView on each bind, and every one present is bound to the list entry at the same index, 0 to
 * 5, with that entry's article and size config. Missing slots are skipped together with their list
 * reads, so the list only has to reach the highest slot the layout contains.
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
 * Six slots. Slots 1–2 use bindWithLimit with 9, and slots 3–6 use plain bindArticle.
 */
public final class ArticleGrid6ViewHolder extends ArticleViewHolder {
    public ArticleGrid6ViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel model, ArticleListener listener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        // Any model that is not an ArticleListModel fails here with ClassCastException.
        ArticleListModel listModel = (ArticleListModel) model;
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // Worked case: a layout with only article1 to article4 needs just four entries, since
        // get(4) and get(5) run only for article5 and article6.
        if (article1 != null) {
            ArticleViewBinder.Companion.bindWithLimit(listener, article1, listModel.articles.get(0).article, 9, listModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindWithLimit(listener, article2, listModel.articles.get(1).article, 9, listModel.articles.get(1).sizeConfig);
        }
        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        // Slot three reads index 2, so slot numbers run one ahead of list indices throughout.
        if (article3 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article3, listModel.articles.get(2).article, listModel.articles.get(2).sizeConfig);
        }
        ViewGroup article4 = (ViewGroup) this.itemView.findViewById(R.id.article4);
        if (article4 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article4, listModel.articles.get(3).article, listModel.articles.get(3).sizeConfig);
        }
        ViewGroup article5 = (ViewGroup) this.itemView.findViewById(R.id.article5);
        if (article5 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article5, listModel.articles.get(4).article, listModel.articles.get(4).sizeConfig);
        }
        ViewGroup article6 = (ViewGroup) this.itemView.findViewById(R.id.article6);
        if (article6 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article6, listModel.articles.get(5).article, listModel.articles.get(5).sizeConfig);
        }
    }

    @Override
    public void recycle() {
    }
}
