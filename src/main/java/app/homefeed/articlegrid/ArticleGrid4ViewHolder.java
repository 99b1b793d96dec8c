/*
 * Fills a four-slot grid row. On each bind, article1 to article4 are found in itemView, and every
 * slot present shows list entry 0 to 3, with its article and size config, through plain
 * bindArticle. Each index is fixed to its slot, so the order of the list decides which article
 * lands in which slot.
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

public final class ArticleGrid4ViewHolder extends ArticleViewHolder {
    public ArticleGrid4ViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel model, ArticleListener listener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        // The cast requires an ArticleListModel; other ArticleModel types throw
        // ClassCastException.
        ArticleListModel listModel = (ArticleListModel) model;
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // Missing slots skip their list read too, so the list only has to reach the highest
        // present slot; for example, three entries are enough when article4 is absent.
        if (article1 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article1, listModel.articles.get(0).article, listModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article2, listModel.articles.get(1).article, listModel.articles.get(1).sizeConfig);
        }
        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article3, listModel.articles.get(2).article, listModel.articles.get(2).sizeConfig);
        }
        ViewGroup article4 = (ViewGroup) this.itemView.findViewById(R.id.article4);
        if (article4 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article4, listModel.articles.get(3).article, listModel.articles.get(3).sizeConfig);
        }
    }

    @Override
    public void recycle() {
    }
}
