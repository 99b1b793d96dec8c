/*
 * Holds the action labels for a comment owned by someone else: share, copy and report. Report uses
 * key 4, and keys 2 and 3 are absent, so edit and delete cannot be chosen.
 */
package app.comments.thread;

import android.util.SparseArray;

import com.evsanor.hawgsillustrated.android.R;

import app.news.mobile.client.locator.ServiceLocator;

public class ReportMenu extends SparseArray<String> {

	public final CommentMenuClickListener menuListener;

	public ReportMenu(CommentMenuClickListener menuListener) {
		super();
		this.menuListener = menuListener;
		put(0, ServiceLocator.getInstance().appContext.getString(R.string.share_comment));
		put(1, ServiceLocator.getInstance().appContext.getString(R.string.menu_copy));
		put(4, ServiceLocator.getInstance().appContext.getString(R.string.report_comment));
	}
}
