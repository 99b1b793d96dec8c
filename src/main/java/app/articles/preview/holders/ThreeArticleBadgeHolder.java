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
 * Binds three slots from cards 0 to 2 of an ArticleListModel; here the last slot, not the first,
 * is the styled one.
 */
public final class ThreeArticleBadgeHolder extends ArticleViewHolder {
    public ThreeArticleBadgeHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, p1.a.a adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        ViewGroup viewGroup = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // Slots are bound in order, so with fewer than three cards, slots 1 and 2 are already
        // bound when reading card 2 throws.
        if (viewGroup != null) {
            ArticleViewBinder.instance.bindPlain(articleListener, viewGroup, articleListModel.cards.get(0).article, articleListModel.cards.get(0).extra);
        }
        ViewGroup viewGroup2 = (ViewGroup) this.itemView.findViewById(R.id.article2);
        if (viewGroup2 != null) {
            ArticleViewBinder.instance.bindPlain(articleListener, viewGroup2, articleListModel.cards.get(1).article, articleListModel.cards.get(1).extra);
        }
        ViewGroup viewGroup3 = (ViewGroup) this.itemView.findViewById(R.id.article3);
        if (viewGroup3 != null) {
            // Passes 13 to bindStyled, a value no other holder here passes.
            ArticleViewBinder.instance.bindStyled(articleListener, viewGroup3, articleListModel.cards.get(2).article, 13, articleListModel.cards.get(2).extra);
        }
    }

    @Override
    public void unbind() {
    }
}
