/*
 * Binds three articles from an ArticleListModel, entry n into slot n plus one, with the first
 * passed through the limited binder. Each slot is looked up by id and, when the layout does not
 * contain it, skipped together with its list entry.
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

/**
 * Three slots: the first goes through bindWithLimit with 10, and the remaining two through
 * bindArticle.
 */
public final class TripleLeadHolder extends ArticleViewHolder {
    public TripleLeadHolder(View view) {
        super(view);
    }


    /**
     * Only the model, cast to ArticleListModel, and the listener are read. A model of another type
     * fails the cast.
     */
    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // 10 is handed to bindWithLimit as is, as in SplitRightHolder's first slot, and entry
            // 0's sizeConfig goes along with it.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article1, articleListModel.articles.get(0).article, 10, articleListModel.articles.get(0).sizeConfig);
        }

        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }

        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            // Slots are bound in order, so a list shorter than the present slots throws at the
            // first missing index after the earlier slots are bound.
            ArticleViewBinder.Companion.bindArticle(articleListener, article3, articleListModel.articles.get(2).article, articleListModel.articles.get(2).sizeConfig);
        }
    }

    /**
     * Recycle is a no-op.
     */
    @Override
    public void recycle() {
    }
}
