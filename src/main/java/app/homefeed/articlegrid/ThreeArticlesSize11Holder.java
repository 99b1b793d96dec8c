/*
 * Reads entries 0, 1 and 2 of the model's articles list into slots article1, article2 and
 * article3, skipping any slot whose view is absent. Nothing is stored between calls, so recycle
 * stays empty and each bind redoes its lookups in full.
 */
package app.homefeed.articlegrid;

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
import kotlin.jvm.internal.Intrinsics;

/**
 * Three-slot holder in which only the first slot goes through bindWithLimit with 11. Slots
 * two and three use plain bindArticle, as in ThreeArticlesHolder.
 */
public final class ThreeArticlesSize11Holder extends ArticleViewHolder {
    public ThreeArticlesSize11Holder(View itemView) {
        super(itemView);
        // A null itemView throws here, after super has already received it.
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    @Override
    public void recycle() {
    }


    @Override
    public void bind(Service service, ArticleModel model, ArticleListener articleListener, AdapterLayoutSpec layoutSpecs, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        // These checks throw on a null argument before any view work; layoutSpecs goes unchecked.
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(articleListener, "listener");
        Intrinsics.checkNotNullParameter(articlePreviewLayoutManager, "articlePreviewLayoutManager");
        Intrinsics.checkNotNullParameter(mode, "mode");

        ViewGroup article1 = (ViewGroup) itemView.findViewById(R.id.article1);
        if (article1 != null) {
            // Only a slot whose view exists reads its entry, so the entry at index 0 is required
            // only when article1 is present.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article1, ((ArticleListModel) model).articles.get(0).article, 11, ((ArticleListModel) model).articles.get(0).sizeConfig);
        }
        ViewGroup article2 = (ViewGroup) itemView.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, ((ArticleListModel) model).articles.get(1).article, ((ArticleListModel) model).articles.get(1).sizeConfig);
        }
        ViewGroup article3 = (ViewGroup) itemView.findViewById(R.id.article3);
        if (article3 != null) {
            // Example: a five-entry list fills the three slots from indices 0 to 2; entries 3 and
            // 4 are not read by this holder.
            ArticleViewBinder.Companion.bindArticle(articleListener, article3, ((ArticleListModel) model).articles.get(2).article, ((ArticleListModel) model).articles.get(2).sizeConfig);
        }
    }
}
