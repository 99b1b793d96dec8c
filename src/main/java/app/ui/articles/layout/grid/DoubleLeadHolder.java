/*
 * Binds two articles from an ArticleListModel, entry 0 into article1 and entry 1 into article2,
 * each with bindArticle and each only when its slot view is found. Its bind makes the same calls
 * as DoubleHolder.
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

public final class DoubleLeadHolder extends ArticleViewHolder {
    public DoubleLeadHolder(View view) {
        super(view);
    }

    /**
     * Only articleModel, cast to ArticleListModel, and articleListener drive the binding. The cast
     * fails with ClassCastException for other model types.
     */
    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // The sizeConfig handed to the binder comes from the same list entry as the article,
            // so each slot takes its sizing from its own entry.
            ArticleViewBinder.Companion.bindArticle(articleListener, article1, articleListModel.articles.get(0).article, articleListModel.articles.get(0).sizeConfig);
        }

        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            // With both slots present, a list of fewer than two entries throws
            // IndexOutOfBoundsException here, after article1 is already bound.
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }
    }

    /**
     * Recycling leaves the bound views untouched.
     */
    @Override
    public void recycle() {
    }
}
