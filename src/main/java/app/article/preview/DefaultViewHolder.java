/*
 * Card holder whose only addition to its base class is a view-type constant set to 0.
 */
package app.article.preview;

import android.view.View;

public class DefaultViewHolder extends ArticleCardHolder {
	public static final int DEFAULT_VIEW_TYPE;

	static {
		DEFAULT_VIEW_TYPE = 0;
	}

	public DefaultViewHolder(View view) {
		super(view);
	}
}
