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
 * Binds slots article1 to article4 to cards 0 to 3 of an ArticleListModel, all through bindPlain.
 */
public final class FourArticleGridHolder extends ArticleViewHolder {
    public FourArticleGridHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, p1.a.a adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        ViewGroup viewGroup = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // Absent slots are skipped before cards.get runs. A present slot whose index is past the
        // end of the list throws IndexOutOfBoundsException, after the earlier slots are already
        // bound.
        if (viewGroup != null) {
            ArticleViewBinder.instance.bindPlain(articleListener, viewGroup, articleListModel.cards.get(0).article, articleListModel.cards.get(0).extra);
        }
        ViewGroup viewGroup2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (viewGroup2 != null) {
            ArticleViewBinder.instance.bindPlain(articleListener, viewGroup2, articleListModel.cards.get(1).article, articleListModel.cards.get(1).extra);
        }
        ViewGroup viewGroup3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (viewGroup3 != null) {
            ArticleViewBinder.instance.bindPlain(articleListener, viewGroup3, articleListModel.cards.get(2).article, articleListModel.cards.get(2).extra);
        }
        ViewGroup viewGroup4 = (ViewGroup) this.itemView.findViewById(R.id.article4);
        if (viewGroup4 != null) {
            ArticleViewBinder.instance.bindPlain(articleListener, viewGroup4, articleListModel.cards.get(3).article, articleListModel.cards.get(3).extra);
        }
    }

    /**
     * Nothing to release; the views stay bound to the last cards.
     */
    @Override
    public void unbind() {
    }
}
