package app.article.preview;

import android.view.View;
import com.evsanor.pressreader.android.core.Service;
import adapter.spec.AdapterLayoutSpec;
import app.news.mobile.client.ui.article.layout.ArticlePreviewLayoutManager;
import app.news.mobile.client.ui.article.listener.ArticleListener;
import app.news.mobile.client.ui.article.model.ArticleModel;
import app.news.mobile.client.ui.feed.mode.ArticleListMode;

/**
 * Blank row. It binds nothing and has nothing to release. The model and arguments are ignored.
 */
public class EmptyHolder extends ArticleViewHolder {

    public static final int TYPE_EMPTY     = 0;

    public EmptyHolder(View itemView) {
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
