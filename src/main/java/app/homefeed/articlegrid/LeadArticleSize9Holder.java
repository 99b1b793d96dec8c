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
import c1.v.c.k;

/**
 * The lead slot article1 is bound through bindArticleWithSize with 9. article2 and article3 follow
 * with plain bindArticle. The Alt and Replica holders bind the same way.
 */
public final class LeadArticleSize9Holder extends ArticleViewHolder {
    public LeadArticleSize9Holder(View itemView) {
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

        ViewGroup article1 = (ViewGroup) g.findViewById(R.id.article1);
        if (article1 != null) {
            ArticleViewBinder.Companion.bindArticleWithSize(articleListener, article1, ((ArticleListModel) model).articles.get(0).article, 9, ((ArticleListModel) model).articles.get(0).displayOptions);
        }
        ViewGroup article2 = (ViewGroup) g.findViewById(R.id.article2);
        if (article2 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article2, ((ArticleListModel) model).articles.get(1).article, ((ArticleListModel) model).articles.get(1).displayOptions);
        }
        ViewGroup article3 = (ViewGroup) g.findViewById(R.id.article3);
        if (article3 != null) {
            ArticleViewBinder.Companion.bindArticle(articleListener, article3, ((ArticleListModel) model).articles.get(2).article, ((ArticleListModel) model).articles.get(2).displayOptions);
        }
    }
}
