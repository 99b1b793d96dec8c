/*
 * Binds a two-article list model into the article1 and article2 slots of a preview row, mixing the
 * plain and limited binding calls of ArticleViewBinder. Each slot is looked up by id and filled
 * only if the inflated layout contains it.
 */
package app.articles.preview.holders;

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

/**
 * Two-slot holder: article1 is bound with bindArticle, article2 with bindWithLimit and 5.
 * SplitRightHolder does the reverse.
 */
public final class SplitLeftHolder extends ArticleViewHolder {
    public SplitLeftHolder(View view) {
        super(view);
    }

    /**
     * Only articleModel and articleListener are read, and the other arguments exist to satisfy the
     * ArticleViewHolder signature. The model must be an ArticleListModel, otherwise the cast
     * throws ClassCastException.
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
            // The list is indexed only inside each null check, so a layout without article2 needs
            // just one entry. When both slots exist, a list shorter than two makes get(1) throw
            // IndexOutOfBoundsException.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article2, articleListModel.articles.get(1).article, 5, articleListModel.articles.get(1).sizeConfig);
        }
    }

    /**
     * Nothing is released here; the views keep whatever the binder set until the next bind.
     */
    @Override
    public void recycle() {
    }
}
