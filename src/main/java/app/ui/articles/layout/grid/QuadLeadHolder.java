/*
 * Fills four article slots from an ArticleListModel, slot n taking list entry n minus one. The
 * first slot goes through the limited binder and the rest through the plain one. Any slot not
 * present in the layout is skipped along with its entry.
 */
package app.ui.articles.layout.grid;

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
 * Four-slot holder. The first slot goes through bindWithLimit with 12; the other three are
 * bound with bindArticle, as in QuadHolder.
 */
public final class QuadLeadHolder extends ArticleViewHolder {
    public QuadLeadHolder(View view) {
        super(view);
    }

    /**
     * Casts the model to ArticleListModel, throwing ClassCastException for other types. Only the
     * model and listener take part in binding.
     */
    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // The number 12 is passed to bindWithLimit as given, and the sizeConfig still comes
            // from entry 0, just as with the plain call.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article1, articleListModel.articles.get(0).article, 12, articleListModel.articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (article2 != null) {
            // The remaining slots run in order, so a short list throws at the first missing index
            // after the earlier slots are already bound. For example, with two entries and all
            // slots present, article1 and article2 are bound and then get(2) throws.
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
    }

    /**
     * Recycling does nothing; the views keep their bound state.
     */
    @Override
    public void recycle() {
    }
}
