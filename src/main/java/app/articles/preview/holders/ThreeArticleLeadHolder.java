/*
 * Fills a three-slot row led by one card. bind casts the model to ArticleListModel, finds article1
 * to article3 inside itemView, and binds cards 0 to 2 into them in order. The first slot goes
 * through bindWithLimit and the other two through bindArticle, each with its card's sizeConfig.
 * Absent slots are skipped, and recycle does nothing.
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

public final class ThreeArticleLeadHolder extends ArticleViewHolder {
    public ThreeArticleLeadHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // Any model that is not an ArticleListModel throws ClassCastException here, before slot
        // one is bound.
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        // A null here means the layout has no article1, and card 0 is then never read.
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // Passes 9 to bindWithLimit, as the five-slot and two-slot lead holders do for their
            // first slot.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article1, articleListModel.articles.get(0).article, 9, articleListModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            // Card 1 supplies both the article and the sizeConfig, so this slot is sized for the
            // card it shows.
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, articleListModel.articles.get(1).article, articleListModel.articles.get(1).sizeConfig);
        }
        // Card 2 must exist whenever article3 is present, or articles.get throws
        // IndexOutOfBoundsException.
        ViewGroup article3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (article3 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article3, articleListModel.articles.get(2).article, articleListModel.articles.get(2).sizeConfig);
        }
    }

    /**
     * The holder declares no fields, so there is nothing to release between binds.
     */
    @Override
    public void recycle() {
    }
}
