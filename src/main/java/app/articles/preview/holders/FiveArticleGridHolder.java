/*
 * Fills a five-slot grid row from one ArticleListModel. bind casts the model, looks up the child
 * views article1 to article5 inside itemView, and binds cards 0 to 4 into them in that order
 * through ArticleViewBinder. The first slot goes through bindWithLimit and the other four through
 * bindArticle, each with the sizeConfig of its own card. A slot the layout lacks is skipped, so
 * its card index is never read, and recycle does nothing.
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

public final class FiveArticleGridHolder extends ArticleViewHolder {
    public FiveArticleGridHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // Any model that is not an ArticleListModel throws ClassCastException here, before any
        // slot is looked up.
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        // findViewById returns null when the inflated layout has no article1, and the null check
        // then skips both reading card 0 and binding it.
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // Only the first slot uses bindWithLimit, with 9; the other four use bindArticle.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article1, articleListModel.articles.get(0).article, 9, articleListModel.articles.get(0).sizeConfig);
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
            // Card 4 is read only when article5 exists. With four cards and all five slots
            // present, get(4) throws IndexOutOfBoundsException after slots one to four are already
            // bound.
            ArticleViewBinder.Companion.bindArticle(articleListener, article5, articleListModel.articles.get(4).article, articleListModel.articles.get(4).sizeConfig);
        }
    }

    /**
     * The holder declares no fields, so nothing is held between binds; the next bind passes each
     * present slot to the binder again.
     */
    @Override
    public void recycle() {
    }
}
