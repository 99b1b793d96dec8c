package app.articles.preview.holders;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import app.client.mobile.reader.feed.config.ArticleLayoutModes;
import app.client.mobile.reader.feed.ui.layout.ArticlePreviewLayoutManager;
import app.client.mobile.reader.feed.ui.listener.ArticleListener;
import app.client.mobile.reader.feed.ui.models.ArticleCard;
import app.client.mobile.reader.feed.ui.models.ArticleModel;
import app.article.preview.ArticleViewBinder;
import app.article.preview.ArticleViewHolder;

/**
 * Binds the same way as the image holder; bind needs an ArticleCard model and does not use the
 * service, layout spec, manager or list mode.
 */
public final class SinglePreviewHolder extends ArticleViewHolder {
    public SinglePreviewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, p1.a.a adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode articleListMode) {
        ArticleCard articleCard = (ArticleCard) articleModel;
        View view = this.itemView;
        ArticleViewBinder articleViewBinder = ArticleViewBinder.instance;
        // mask 8 leaves the last argument at its default
        ArticleViewBinder.bindArticle$default(articleViewBinder, articleListener, view, articleCard.article, null, 8);
        // Replaces the listener from any earlier bind, so taps on a recycled view reach the
        // current card.
        view.setOnClickListener(new SinglePreviewClickListener(articleListener, articleCard));
    }

    @Override
    public void unbind() {
    }
}
