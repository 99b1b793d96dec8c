/*
 * A feed row holder with one text view, found by id at construction. Binding casts the model to
 * EmptyTextModel and clears the text; recycling does nothing.
 */
package app.article.preview;

import android.view.View;
import android.widget.TextView;
import com.facebook.core.R;
import com.evsanor.pressreader.android.core.Service;
import adapter.spec.AdapterLayoutSpec;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.news.mobile.client.ui.article.model.EmptyTextModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;

public class EmptyTextHolder extends ArticleViewHolder {

    public static final int TYPE_EMPTY_TEXT     = 0;

    public TextView titleView;

    public EmptyTextHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(Service service, ArticleModel model, final ArticleListener listener, AdapterLayoutSpec spec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {
        // The cast throws ClassCastException if the adapter pairs this holder with a model of any
        // other type.
        EmptyTextModel emptyTextModel = (EmptyTextModel) model;
        // Setting null leaves the view empty, so a reused row never shows text left over from its
        // previous binding.
        titleView.setText(null);
    }

    @Override
    public void recycle() {

    }

}
