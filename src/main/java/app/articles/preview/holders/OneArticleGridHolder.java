/*
 * Fills a one-slot row. bind casts the model to ArticleListModel, finds article1 inside itemView,
 * and passes the article and sizeConfig of card 0 to bindWithLimit. If the layout has no article1,
 * nothing is bound and the list is never read; recycle is empty.
 */
package app.articles.preview.holders;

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

public final class OneArticleGridHolder extends ArticleViewHolder {
    public OneArticleGridHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // Any other model type throws ClassCastException here.
        ArticleListModel articleListModel = (ArticleListModel) articleModel;
        ViewGroup article1 = (ViewGroup) this.itemView.findViewById(R.id.article1);
        // When article1 is present, an empty articles list throws IndexOutOfBoundsException at
        // get(0). Cards after the first are never read, so extra cards are ignored.
        if (article1 != null) {
            // Uses bindWithLimit with 10, a value no other holder here passes.
            ArticleViewBinder.Companion.bindWithLimit(articleListener, article1, articleListModel.articles.get(0).article, 10, articleListModel.articles.get(0).sizeConfig);
        }
    }

    @Override
    public void recycle() {
    }
}
