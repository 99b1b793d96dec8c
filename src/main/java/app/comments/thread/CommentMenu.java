/*
 * Holds the four action labels for a comment the current user owns, keyed 0 to 3: share, copy,
 * edit and delete. CommentMenuClickListener switches on these same keys when an item is picked.
 */
package app.comments.thread;

import android.util.SparseArray;

import com.evsanor.hawgsillustrated.android.R;

import app.news.mobile.client.locator.ServiceLocator;

public class CommentMenu extends SparseArray<String> {

	public final CommentMenuClickListener menuListener;

	public CommentMenu(CommentMenuClickListener menuListener) {
		super();
		this.menuListener = menuListener;
		// Each label is read from the app context's resources when the menu is built, so it uses
		// the current locale.
		put(0, ServiceLocator.getInstance().appContext.getString(R.string.share_comment));
		put(1, ServiceLocator.getInstance().appContext.getString(R.string.menu_copy));
		put(2, ServiceLocator.getInstance().appContext.getString(R.string.edit));
		put(3, ServiceLocator.getInstance().appContext.getString(R.string.delete_comment));
	}
}
