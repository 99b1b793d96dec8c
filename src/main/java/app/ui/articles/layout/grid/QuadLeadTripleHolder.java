/*
 * Binds three articles from an ArticleListModel into article1, article2 and article3, limiting
 * only the first through bindWithLimit. It shares the first-slot call with QuadLeadHolder but
 * never looks up article4, so a fourth list entry is ignored.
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
 * Binds three slots. The first goes through bindWithLimit with 12, like QuadLeadHolder's
 * first slot, then two are bound with bindArticle.
 */
public final class QuadLeadTripleHolder extends ArticleViewHolder {
    public QuadLeadTripleHolder(View view) {
        super(view);
    }


    /**
     * Requires an ArticleListModel, and the cast throws for other model types. All parameters
     * besides the model and the listener are unused.
     */
    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // Entry 0 is read only when article1 is present, and 12 is passed through unchanged.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article1, articleListModel.articles.get(0).article, 12, articleListModel.articles.get(0).sizeConfig);
        }

        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }

        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            // Entry 2 is the last one read, so the list needs at least three entries when all
            // three slots exist. Extra entries are left alone.
            ArticleViewBinder.Companion.bindArticle(articleListener, article3, articleListModel.articles.get(2).article, articleListModel.articles.get(2).sizeConfig);
        }
    }

    /**
     * No state is cleared on recycle.
     */
    @Override
    public void recycle() {
    }
}
