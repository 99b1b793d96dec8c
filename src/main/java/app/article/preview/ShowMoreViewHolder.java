/*
 * Holder for a show-more row. The constructor finds the show_more_button text view once and keeps
 * it in a public field, while bind and recycle are empty, so binding never changes the button.
 */
package app.article.preview;

import android.view.View;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import adapter.spec.AdapterLayoutSpec;

import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes;

public class ShowMoreViewHolder extends ArticleViewHolder {
	public static final int SHOW_MORE_VIEW_TYPE;
	public TextView showMoreButton;

	static {
		SHOW_MORE_VIEW_TYPE = 0;
	}

	public ShowMoreViewHolder(View view) {
		super(view);
		showMoreButton = view.findViewById(R.id.show_more_button);
	}
	/**
	 * All bind arguments are ignored; any text or click handling on the button comes from its
	 * layout or from code that uses the field.
	 */
	@Override
	public void bind(Service service, ArticleModel model, ArticleListener listener, AdapterLayoutSpec layoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
	}
	@Override
	public void recycle() {
	}
}
