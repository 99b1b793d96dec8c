/*
 * Fills a two-slot row from an ArticleListModel. bind casts the model, finds article1 and article2
 * inside itemView, and binds card 0 through bindArticle and card 1 through bindWithLimit, each
 * with its own sizeConfig. Slots missing from the layout are skipped without reading their cards.
 */
package app.articles.preview.holders;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import adapter.spec.AdapterLayoutSpec;

import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleListModel;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.article.preview.ArticleViewBinder;
import app.article.preview.ArticleViewHolder;

public final class TwoArticleMixedHolder extends ArticleViewHolder {
    public TwoArticleMixedHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // Any model that is not an ArticleListModel throws ClassCastException here.
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // Slot one uses bindArticle, with no limit argument, unlike slot two.
            ArticleViewBinder.Companion.bindArticle(articleListener, article1, articleListModel.articles.get(0).article, articleListModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            // Passes 6 to bindWithLimit, the only holder here that does. With article2 present, a
            // one-card list throws IndexOutOfBoundsException at get(1) after slot one is bound.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article2, articleListModel.articles.get(1).article, 6, articleListModel.articles.get(1).sizeConfig);
        }
    }

    /**
     * Nothing to release on recycle.
     */
    @Override
    public void recycle() {
    }
}
