/*
 * Fills a six-slot grid row from one ArticleListModel. bind casts the model, looks up article1 to
 * article6 inside itemView, and binds cards 0 to 5 into them in order through bindArticle, each
 * with the sizeConfig of its own card. Each slot is looked up and null-checked before its card is
 * read, so a layout with fewer slots reads fewer cards. recycle is empty.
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

public final class SixArticleGridHolder extends ArticleViewHolder {
    public SixArticleGridHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // Any model that is not an ArticleListModel throws ClassCastException here, before any
        // slot is bound.
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        // findViewById returns null when the layout lacks this slot, and the slot is then skipped.
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // The article and the sizeConfig are both taken from card 0, so each slot is sized by
            // the card it shows.
            ArticleViewBinder.Companion.bindArticle(articleListener, article1, articleListModel.articles.get(0).article, articleListModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }
        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article3, articleListModel.articles.get(2).article, articleListModel.articles.get(2).sizeConfig);
        }
        ViewGroup article4 = (ViewGroup) this.itemView.findViewById(R.id.article4);
        if (article4 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article4, articleListModel.articles.get(3).article, articleListModel.articles.get(3).sizeConfig);
        }
        ViewGroup article5 = (ViewGroup) this.itemView.findViewById(R.id.article5);
        if (article5 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article5, articleListModel.articles.get(4).article, articleListModel.articles.get(4).sizeConfig);
        }
        ViewGroup article6 = (ViewGroup) this.itemView.findViewById(R.id.article6);
        if (article6 != null) {
            // Card 5 is read only when article6 is present. With five cards and six slots, get(5)
            // throws IndexOutOfBoundsException after the first five slots are bound; cards past
            // the sixth are never read.
            ArticleViewBinder.Companion.bindArticle(articleListener, article6, articleListModel.articles.get(5).article, articleListModel.articles.get(5).sizeConfig);
        }
    }

    /**
     * The holder declares no fields, so there is nothing to release; the next bind passes each
     * present slot to the binder again.
     */
    @Override
    public void recycle() {
    }
}
