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
 * Binds two slots from cards 0 and 1 of an ArticleListModel: the first plain and the second
 * styled.
 */
public final class TwoArticleMixedHolder extends ArticleViewHolder {
    public TwoArticleMixedHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, p1.a.a adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        ViewGroup viewGroup = (ViewGroup) this.itemView.findViewById(R.id.article1);
        if (viewGroup != null) {
            ArticleViewBinder.instance.bindPlain(articleListener, viewGroup, articleListModel.cards.get(0).article, articleListModel.cards.get(0).extra);
        }
        ViewGroup viewGroup2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (viewGroup2 != null) {
            // Only card 1 gets the styled binding, with 6; the slot-to-card order decides which
            // article is styled.
            ArticleViewBinder.instance.bindStyled(articleListener, viewGroup2, articleListModel.cards.get(1).article, 6, articleListModel.cards.get(1).extra);
        }
    }

    /**
     * Nothing to release on unbind.
     */
    @Override
    public void unbind() {
    }
}
