/*
 * Fills an eight-slot grid row from an ArticleListModel. For each of article1 to article8 found in
 * itemView, the list entry at the same index, 0 to 7, is passed with its article and size config
 * to plain bindArticle. Slots are bound in order, and none of them uses a limit argument. A slot
 * missing from the layout is skipped along with its list read, and nothing is cached on the holder
 * between binds.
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

public final class ArticleGrid8ViewHolder extends ArticleViewHolder {
    public ArticleGrid8ViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel model, ArticleListener listener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        // The cast accepts only ArticleListModel; any other model throws ClassCastException.
        ArticleListModel listModel = (ArticleListModel) model;
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // The null check makes slots optional: a layout with only article1 to article6 binds a
        // six-entry list without error, because get(6) and get(7) are never reached.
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
        // Index 3 belongs to the fourth slot; each slot reads the entry one below its own number.
        ViewGroup article4 = (ViewGroup) this.itemView.findViewById(R.id.article4);
        if (article4 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article4, listModel.articles.get(3).article, listModel.articles.get(3).sizeConfig);
        }
        ViewGroup article5 = (ViewGroup) this.itemView.findViewById(R.id.article5);
        if (article5 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article5, listModel.articles.get(4).article, listModel.articles.get(4).sizeConfig);
        }
        ViewGroup article6 = (ViewGroup) this.itemView.findViewById(R.id.article6);
        if (article6 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article6, listModel.articles.get(5).article, listModel.articles.get(5).sizeConfig);
        }
        // Eight findViewById calls run on every bind, since slot views are not stored in fields.
        ViewGroup article7 = (ViewGroup) this.itemView.findViewById(R.id.article7);
        if (article7 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article7, listModel.articles.get(6).article, listModel.articles.get(6).sizeConfig);
        }
        ViewGroup article8 = (ViewGroup) this.itemView.findViewById(R.id.article8);
        if (article8 != null) {
            ArticleViewBinder.Companion.bindArticle(listener, article8, listModel.articles.get(7).article, listModel.articles.get(7).sizeConfig);
        }
    }

    @Override
    public void recycle() {
    }
}
