/*
 * Fills a three-slot row from an ArticleListModel. bind casts the model, finds article1 to
 * article3 inside itemView, and passes each present slot the article and sizeConfig of its
 * matching card through bindArticle, in slot order. The holder keeps no state, and recycle does
 * nothing.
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

public final class ThreeArticleAltHolder extends ArticleViewHolder {
    public ThreeArticleAltHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // A model of any other type throws ClassCastException before any lookup.
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        // A null result here means the layout has no such slot; the check then skips reading card
        // 0.
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article1, articleListModel.articles.get(0).article, articleListModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }
        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            // Card 2 is read only when article3 exists. With a two-card list, get(2) throws
            // IndexOutOfBoundsException after slots one and two are bound.
            ArticleViewBinder.Companion.bindArticle(articleListener, article3, articleListModel.articles.get(2).article, articleListModel.articles.get(2).sizeConfig);
        }
    }

    /**
     * Empty because nothing is held on the holder between binds.
     */
    @Override
    public void recycle() {
    }
}
