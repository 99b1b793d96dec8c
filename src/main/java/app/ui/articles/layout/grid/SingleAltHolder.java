/*
 * Binds the first article of an ArticleListModel into the article1 slot with bindArticle, and
 * skips binding if the layout has no such slot.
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

public final class SingleAltHolder extends ArticleViewHolder {
    public SingleAltHolder(View view) {
        super(view);
    }


    /**
     * Only entry 0 is read, so any further entries are ignored. The cast to ArticleListModel
     * throws ClassCastException for other model types.
     */
    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;

        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // If article1 exists and the list is empty, get(0) throws IndexOutOfBoundsException.
            // Without the slot, the list is not read at all.
            ArticleViewBinder.Companion.bindArticle(articleListener, article1, articleListModel.articles.get(0).article, articleListModel.articles.get(0).sizeConfig);
        }
    }

    /**
     * Empty recycle: the bound view is left as it is.
     */
    @Override
    public void recycle() {
    }
}
