/*
 * A feed row holder that neither binds nor recycles anything, so the row shows only its inflated
 * layout. Any model type may be passed, since bind never reads it.
 */
package app.article.preview;

import android.view.View;
import com.evsanor.pressreader.android.core.Service;
import adapter.spec.AdapterLayoutSpec;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;

public class PlaceholderHolder extends ArticleViewHolder {

    public static final int TYPE_PLACEHOLDER     = 0;

    public PlaceholderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Service service, ArticleModel model, final ArticleListener listener, AdapterLayoutSpec spec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {

    }

    /**
     * No resources are held, so there is nothing to release when the row is reused.
     */
    @Override
    public void recycle() {

    }

}
