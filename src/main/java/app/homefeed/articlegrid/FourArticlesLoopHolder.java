/*
 * Fills a row of up to four article slots from an ArticleListModel, pairing the slot ids article1
 * to article4 with the entries at index 0 to 3 of its articles list. Each slot found in itemView
 * that has a matching entry is bound through ArticleViewBinder.bindWithLimit with 5, and then its
 * visibility is set, so lists shorter than four are accepted.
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

import java.util.Arrays;
import java.util.List;

public final class FourArticlesLoopHolder extends ArticleViewHolder {

    public FourArticlesLoopHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    @Override
    public void recycle() {
    }

    @Override
    public void bind(Service service, ArticleModel model, ArticleListener articleListener, AdapterLayoutSpec layoutSpecs, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        // Each check throws, naming the quoted parameter, when its argument is null; layoutSpecs
        // is not checked.
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(articleListener, "listener");
        Intrinsics.checkNotNullParameter(articlePreviewLayoutManager, "articlePreviewLayoutManager");
        Intrinsics.checkNotNullParameter(mode, "mode");

        List<Integer> articleAreasList = Arrays.asList(R.id.article1, R.id.article2, R.id.article3, R.id.article4);
        for (int pos = 0; pos < articleAreasList.size(); pos++) {
            // A slot id absent from the inflated layout yields null, and that position is skipped
            // entirely.
            ViewGroup article = (ViewGroup) itemView.findViewById(articleAreasList.get(pos));
            if (article != null) {
                // Slots without an article of their own are left invisible.
                boolean hasData = ((ArticleListModel) model).articles.size() > pos;
                if (hasData) {
                    ArticleViewBinder.Companion.bindWithLimit(articleListener, article, ((ArticleListModel) model).articles.get(pos).article, 5, ((ArticleListModel) model).articles.get(pos).sizeConfig);
                }
                // Example: with three articles, slots one to three are bound and VISIBLE while
                // article4 turns INVISIBLE, which keeps its space; anything bound there earlier
                // stays in the view, only hidden.
                article.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
