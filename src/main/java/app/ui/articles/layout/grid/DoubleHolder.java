/*
 * Places the first two articles of an ArticleListModel into the article1 and article2 slots with
 * bindArticle, the same calls DoubleAltHolder makes. A slot absent from the inflated layout is
 * skipped, and its list entry is then not read.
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

public final class DoubleHolder extends ArticleViewHolder {
    public DoubleHolder(View view) {
        super(view);
    }

    /**
     * The cast to ArticleListModel throws ClassCastException for any other model. Service, adapter
     * spec, layout manager and list mode go unused.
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
            // Binding order is article1 then article2. If both slots exist and the list has fewer
            // than two entries, get(1) throws after article1 has already been bound.
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }
    }

    /**
     * No cleanup is done when the holder is recycled.
     */
    @Override
    public void recycle() {
    }
}
