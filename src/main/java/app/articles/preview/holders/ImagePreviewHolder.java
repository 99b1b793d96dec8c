/*
 * Binds one ArticleCard into the whole itemView and makes the whole row tappable. bind casts the
 * model, has ArticleViewBinder fill itemView with the card's article and a null sizeConfig, and
 * then attaches an ImagePreviewClickListener built from the same listener and card.
 */
package app.articles.preview.holders;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import adapter.spec.AdapterLayoutSpec;

import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleCard;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.article.preview.ArticleViewBinder;
import app.article.preview.ArticleViewHolder;

public final class ImagePreviewHolder extends ArticleViewHolder {
    public ImagePreviewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // Any model that is not an ArticleCard throws ClassCastException before the view is
        // touched.
        ArticleCard articleCard = (ArticleCard) articleModel;
        View view = this.itemView;
        ArticleViewBinder.Companion.bindArticle(articleListener, view, articleCard.article, null);
        // A new listener is built on each bind and replaces the view's previous one, so a reused
        // row opens the card it was last bound to. Because this runs after bindArticle, it is the
        // listener the itemView keeps.
        view.setOnClickListener(new ImagePreviewClickListener(articleListener, articleCard));
    }

    @Override
    public void recycle() {
    }
}
