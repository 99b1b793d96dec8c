/*
 * Binds one ArticleCard into the whole itemView and routes taps on it to the article. bind casts
 * the model, has ArticleViewBinder fill itemView with the card's article and a null sizeConfig,
 * and then attaches a SinglePreviewClickListener holding the same listener and card. recycle does
 * nothing.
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

public final class SinglePreviewHolder extends ArticleViewHolder {
    public SinglePreviewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        // Any model that is not an ArticleCard throws ClassCastException before binding starts.
        ArticleCard articleCard = (ArticleCard) articleModel;
        View view = this.itemView;
        ArticleViewBinder.Companion.bindArticle(articleListener, view, articleCard.article, null);
        // A fresh listener replaces the view's previous one on every bind, so a reused row reports
        // the card from its latest bind. Because this runs after bindArticle, it is the listener
        // the itemView keeps.
        view.setOnClickListener(new SinglePreviewClickListener(articleListener, articleCard));
    }

    @Override
    public void recycle() {
    }
}
