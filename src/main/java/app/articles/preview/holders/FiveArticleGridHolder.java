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
 * Binds slots article1 to article5 to cards 0 to 4 of an ArticleListModel, and the model must be
 * that type.
 */
public final class FiveArticleGridHolder extends ArticleViewHolder {
    public FiveArticleGridHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, p1.a.a adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        ViewGroup viewGroup = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // A slot missing from the inflated layout is skipped and its card is never read, so the
        // list only needs entries for slots that exist.
        if (viewGroup != null) {
            // Only the first slot uses bindStyled, with 9; the other four use bindPlain.
            ArticleViewBinder.instance.bindStyled(articleListener, viewGroup, articleListModel.cards.get(0).article, 9, articleListModel.cards.get(0).extra);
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
        ViewGroup viewGroup5 = (ViewGroup) this.itemView.findViewById(R.id.article5);
        if (viewGroup5 != null) {
            ArticleViewBinder.instance.bindPlain(articleListener, viewGroup5, articleListModel.cards.get(4).article, articleListModel.cards.get(4).extra);
        }
    }

    /**
     * Does nothing: slot views keep their content until the next bind overwrites them.
     */
    @Override
    public void unbind() {
    }
}
