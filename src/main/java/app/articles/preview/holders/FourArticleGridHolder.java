/*
 * Fills a four-slot grid row. bind casts the incoming model, finds each slot inside itemView, and
 * hands each present slot the article and sizeConfig of its matching card, top slot first. Nothing
 * is stored on the holder between calls, and recycle is empty.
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

/**
 * Binds slots article1 to article4 to cards 0 to 3 of an ArticleListModel, all through bindArticle.
 */
public final class FourArticleGridHolder extends ArticleViewHolder {
    public FourArticleGridHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // A model of any other type throws ClassCastException before the first lookup, so no slot
        // is partly bound.
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // Absent slots are skipped before articles.get runs. A present slot whose index is past the
        // end of the list throws IndexOutOfBoundsException, after the earlier slots are already
        // bound.
        if (article1 != null) {
            // The article and the sizeConfig both come from card 0, so a slot never mixes data
            // from two cards.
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
            // Card 3 is the last index read, so a list longer than four cards binds only its first
            // four and this holder ignores the rest.
            ArticleViewBinder.Companion.bindArticle(articleListener, article4, articleListModel.articles.get(3).article, articleListModel.articles.get(3).sizeConfig);
        }
    }

    /**
     * Empty because the holder keeps no fields of its own; the views stay as the last bind left
     * them until the next bind.
     */
    @Override
    public void recycle() {
    }
}
