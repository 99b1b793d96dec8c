package app.article.preview;

import android.view.View;
import com.evsanor.pressreader.android.core.Service;
import adapter.spec.AdapterLayoutSpec;
import app.news.mobile.client.ui.article.layout.ArticlePreviewLayoutManager;
import app.news.mobile.client.ui.article.listener.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleModel;
import app.news.mobile.client.ui.feed.mode.ArticleListMode;

/**
 * Placeholder row. It binds nothing and has nothing to release.
 */
public class PlaceholderHolder extends ArticleViewHolder {

    public static final int TYPE_PLACEHOLDER     = 0;

    public PlaceholderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Service service, ArticleModel model, final ArticleListener listener, AdapterLayoutSpec spec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {

    }

    @Override
    public void recycle() {

    }

}
