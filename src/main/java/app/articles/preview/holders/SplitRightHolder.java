/*
 * Fills a two-slot preview row from an ArticleListModel, sending the first article through the
 * limited binder and the second through the plain one. Slots missing from the inflated layout are
 * skipped without touching the list.
 */
package app.articles.preview.holders;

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
 * Mirror of SplitLeftHolder: here the first slot goes through bindWithLimit with 10 and the
 * second is bound plainly.
 */
public final class SplitRightHolder extends ArticleViewHolder {
    public SplitRightHolder(View view) {
        super(view);
    }

    /**
     * The incoming ArticleModel is cast to ArticleListModel, so any other model type throws
     * ClassCastException. Service, layout spec, layout manager and list mode are not used here.
     */
    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // Entry 0 is read only when article1 exists, and the value 10 is handed to
            // bindWithLimit unchanged.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article1, articleListModel.articles.get(0).article, 10, articleListModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            // With both slots present the list needs at least two entries, or get(1) throws
            // IndexOutOfBoundsException after article1 has already been bound.
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }
    }

    /**
     * Empty: this holder releases no listeners or resources.
     */
    @Override
    public void recycle() {
    }
}
