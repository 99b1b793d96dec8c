/*
 * Binds the first two articles of an ArticleListModel into the article1 and article2 slots, both
 * through the plain bindArticle call. Each slot is resolved by id and skipped if the layout lacks
 * it, and in that case its list entry is never read.
 */
package app.ui.articles.layout.grid;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import adapter.spec.AdapterLayoutSpec;

import app.article.preview.ArticleViewBinder;
import app.article.preview.ArticleViewHolder;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.models.ArticleListModel;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes;

public final class DoubleAltHolder extends ArticleViewHolder {
    public DoubleAltHolder(View view) {
        super(view);
    }

    /**
     * Requires an ArticleListModel, and other ArticleModel types fail the cast. Only the model and
     * listener are used; the remaining parameters are part of the overridden signature.
     */
    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article1, articleListModel.articles.get(0).article, articleListModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            // Entry 1 is read only when article2 exists. A one-entry list is therefore accepted by
            // a layout without that slot, but throws IndexOutOfBoundsException when the slot is
            // present.
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }
    }

    /**
     * Leaves the views as bound; nothing is cleared.
     */
    @Override
    public void recycle() {
    }
}
