/*
 * Shows a single article by binding entry 0 of an ArticleListModel into article1 through
 * bindArticle, the same call SingleAltHolder makes.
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

public final class SingleArticleHolder extends ArticleViewHolder {
    public SingleArticleHolder(View view) {
        super(view);
    }

    /**
     * Accepts any ArticleModel by signature but casts it to ArticleListModel, so other types fail.
     * Service, spec, layout manager and mode are not used.
     */
    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // The lookup guards the list access: with no article1 view nothing is read, while with
            // the view an empty list throws IndexOutOfBoundsException.
            ArticleViewBinder.Companion.bindArticle(articleListener, article1, articleListModel.articles.get(0).article, articleListModel.articles.get(0).sizeConfig);
        }
    }

    /**
     * Recycling releases nothing.
     */
    @Override
    public void recycle() {
    }
}
