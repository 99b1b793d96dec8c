package app.articles.preview.holders;

import android.view.View;
import android.view.ViewGroup;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.client.mobile.reader.feed.config.ArticleLayoutModes;
import app.client.mobile.reader.feed.ui.layout.ArticlePreviewLayoutManager;
import app.client.mobile.reader.feed.ui.listener.ArticleListener;
import app.client.mobile.reader.feed.ui.models.ArticleListModel;
import app.client.mobile.reader.feed.ui.models.ArticleModel;
import app.article.preview.ArticleViewBinder;
import app.article.preview.ArticleViewHolder;

/**
 * Binds the single slot article1 from card 0 of an ArticleListModel; an empty card list throws
 * only if that slot exists.
 */
public final class OneArticleGridHolder extends ArticleViewHolder {
    public OneArticleGridHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, p1.a.a adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        ViewGroup viewGroup = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (viewGroup != null) {
            // Uses bindStyled with 10, a value no other holder here passes.
            ArticleViewBinder.instance.bindStyled(articleListener, viewGroup, articleListModel.cards.get(0).article, 10, articleListModel.cards.get(0).extra);
        }
    }

    @Override
    public void unbind() {
    }
}
