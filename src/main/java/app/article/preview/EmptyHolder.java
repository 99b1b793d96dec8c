/*
 * A feed row holder that shows nothing: binding and recycling do no work, so the row displays only
 * its inflated layout.
 */
package app.article.preview;

import android.view.View;
import com.evsanor.pressreader.android.core.Service;
import adapter.spec.AdapterLayoutSpec;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;

public class EmptyHolder extends ArticleViewHolder {

    public static final int TYPE_EMPTY     = 0;

    public EmptyHolder(View itemView) {
        super(itemView);
    }

    /**
     * Reads none of its arguments, including the model, so a model of any type can be passed
     * without a cast failing.
     */
    @Override
    public void bind(Service service, ArticleModel model, final ArticleListener listener, AdapterLayoutSpec spec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {

    }

    @Override
    public void recycle() {

    }

}
