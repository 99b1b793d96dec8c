/*
 * Fills a three-slot row from an ArticleListModel. bind casts the model, finds article1 to
 * article3 inside itemView, and binds cards 0 to 2 into them in order. The first two slots go
 * through bindArticle and the third through bindWithLimit, each with its card's sizeConfig.
 * Missing slots are skipped, and recycle does nothing.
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

public final class ThreeArticleBadgeHolder extends ArticleViewHolder {
    public ThreeArticleBadgeHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // Any model that is not an ArticleListModel throws ClassCastException here.
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        // Each slot is null-checked before its card is read, so a layout without a slot never
        // reads that card.
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article1, articleListModel.articles.get(0).article, articleListModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }
        // With article3 present, a list of only two cards throws IndexOutOfBoundsException at
        // get(2), after the first two slots are already bound.
        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            // Passes 13 to bindWithLimit, a value no other holder here passes.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article3, articleListModel.articles.get(2).article, 13, articleListModel.articles.get(2).sizeConfig);
        }
    }

    /**
     * The holder declares no fields, so there is nothing to clear between binds.
     */
    @Override
    public void recycle() {
    }
}
