package app.article.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.core.Service;

import adapter.spec.AdapterLayoutSpec;
import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;

/** Shows one feed item; the adapter binds it to each model it scrolls into view. */
public abstract class ArticleViewHolder<T extends ArticleModel> extends RecyclerView.ViewHolder {
    public ArticleViewHolder(View itemView) {
        super(itemView);
    }

    /** Called once, right after the factory creates the holder. */
    public void initialize() {
    }

    public abstract void bind(Service service, T model, ArticleListener listener, AdapterLayoutSpec layoutSpec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode);

    /** Called when the holder leaves the screen, before it is bound again. */
    public void recycle() {
    }
}
