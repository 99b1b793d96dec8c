/*
 * Fills a three-slot grid row. Views article1 to article3 are looked up in itemView, and each one
 * present is bound to the list entry at the same index, 0 to 2, with that entry's article and size
 * config. The first slot goes through bindWithLimit with 8 as the limit, and the others go through
 * plain bindArticle.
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

public final class ArticleGrid3ViewHolder extends ArticleViewHolder {
    public ArticleGrid3ViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel model, ArticleListener listener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        // Any model other than an ArticleListModel fails here with ClassCastException.
        ArticleListModel listModel = (ArticleListModel) model;
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // A slot missing from the layout skips both its binding and its list read, so a layout
        // without article3 binds a two-entry list without error.
        if (article1 != null) {
            ArticleViewBinder.Companion.bindWithLimit(listener, article1, listModel.articles.get(0).article, 8, listModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article2, listModel.articles.get(1).article, listModel.articles.get(1).sizeConfig);
        }
        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article3, listModel.articles.get(2).article, listModel.articles.get(2).sizeConfig);
        }
    }

    @Override
    public void recycle() {
    }
}
