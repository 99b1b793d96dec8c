package app.homefeed.articlegrid;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.reader.client.mobile.ui.common.ArticleLayoutModes;
import app.reader.client.mobile.ui.homefeed.layout.ArticlePreviewLayoutManager;
import app.reader.client.mobile.ui.homefeed.listener.ArticleListener;
import app.reader.client.mobile.ui.homefeed.model.ArticleListModel;
import app.reader.client.mobile.ui.homefeed.model.ArticleModel;
import app.article.preview.ArticleViewBinder;
import app.article.preview.ArticleViewHolder;
import c1.q.i;
import c1.v.c.k;

import java.util.List;

public final class FourArticlesLoopHolder extends ArticleViewHolder {

    public FourArticlesLoopHolder(View itemView) {
        super(itemView);
        k.e(itemView, "itemView");
    }

    @Override
    public void unbind() {
    }

    @Override
    public void bind(Service service, ArticleModel model, ArticleListener articleListener, p1.a.a layoutSpecs, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        k.e(service, "service");
        k.e(model, "model");
        k.e(articleListener, "listener");
        k.e(articlePreviewLayoutManager, "articlePreviewLayoutManager");
        k.e(mode, "mode");

        // Slot order decides which entry fills which slot: articles[pos] goes to the pos-th id,
        // and every slot is sized 5.
        List<Integer> articleAreasList = i.G(new Integer[]{R.id.article1, R.id.article2, R.id.article3, R.id.article4});
        // Handles any list length. With two entries, slots 1 and 2 are bound and visible while 3
        // and 4 are INVISIBLE and keep their space. An empty list hides all four, and entries past
        // the fourth are ignored.
        for (int pos = 0; pos < articleAreasList.size(); pos++) {
            ViewGroup article = (ViewGroup) g.findViewById(articleAreasList.get(pos));
            if (article != null) {
                // Slots without an article of their own are left invisible.
                boolean hasData = ((ArticleListModel) model).articles.size() > pos;
                if (hasData) {
                    ArticleViewBinder.Companion.bindArticleWithSize(articleListener, article, ((ArticleListModel) model).articles.get(pos).article, 5, ((ArticleListModel) model).articles.get(pos).displayOptions);
                }
                // Visibility is set on both branches, so a slot hidden by one bind shows again
                // when a later bind has data for it.
                article.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
