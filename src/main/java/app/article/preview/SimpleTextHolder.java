/*
 * A feed row holder with one text view, found by id at construction. Binding shows the text of a
 * SimpleTextModel, and recycle does nothing because the next bind overwrites the text.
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
import app.news.mobile.client.ui.article.model.SimpleTextModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;

public class SimpleTextHolder extends ArticleViewHolder {

    public static final int TYPE_SIMPLE     = 0;

    public TextView titleView;

    public SimpleTextHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(Service service, ArticleModel model, final ArticleListener listener, AdapterLayoutSpec spec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode mode) {
        // The cast throws ClassCastException if a model of any other type reaches this holder.
        SimpleTextModel textModel= (SimpleTextModel) model;
        // A null text leaves the view empty, because TextView.setText treats null as empty text.
        titleView.setText(textModel.text);
    }

    @Override
    public void recycle() {

    }

}
