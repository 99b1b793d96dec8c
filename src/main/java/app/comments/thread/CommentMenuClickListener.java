/*
 * Opens a popup menu of actions for one comment when its menu button is tapped, and turns the
 * chosen item into a Handler message that carries the comment. The owner of the comment gets
 * CommentMenu; anyone else gets ReportMenu. The share entry is dropped when the sharing feature
 * flag is set. The popup is anchored to the row's menu view and is dismissed the first time that
 * row lays out again.
 */
package app.comments.thread;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import app.reader.feed.ui.model.Comment;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.widget.MenuItemClickListener;
import app.reader.widget.MenuPopup;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.pressreader.android.view.RecyclerViewEx;

public class CommentMenuClickListener implements View.OnClickListener {

	public final CommentThreadAdapter.CommentHolder commentHolder;
	public final Handler handler;
	public final Comment comment;
	public final Service service;

	public CommentMenuClickListener(CommentThreadAdapter.CommentHolder commentHolder, Handler handler, Comment comment, Service service) {
		super();
		this.commentHolder = commentHolder;
		this.handler = handler;
		this.comment = comment;
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		// The menu is chosen by comparing the service's user id with the comment's user id, so
		// only the author sees edit and delete.
		SparseArray<String> items = service.userId == comment.userId ? new CommentMenu(this) : new ReportMenu(this);
		if (ServiceLocator.getInstance().getAppConfiguration().getFeatureFlags().isHideSharing()) {
			// Key 0 is share in both menus, so removing it hides sharing whichever menu was built.
			items.remove(0);
		}
		final MenuPopup menu = new MenuPopup(context, items);
		menu.listView.setOnItemClickListener(new MenuItemClickListener(menu, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cases match the menu keys: 0 to 3 come from CommentMenu, and 0, 1 and 4 come
				// from ReportMenu.
				switch ((int) id) {
				case 0:
					// share
					handler.sendMessage(handler.obtainMessage(BaseCommentsThreadView.MESSAGE_SHARE, comment));
					break;
				case 1:
					// copy
					handler.sendMessage(handler.obtainMessage(BaseCommentsThreadView.MESSAGE_COPY, comment));
					break;
				case 2:
					// edit
					handler.sendMessage(handler.obtainMessage(BaseCommentsThreadView.MESSAGE_EDIT, comment));
					break;
				case 3:
					// delete
					handler.sendMessage(handler.obtainMessage(BaseCommentsThreadView.MESSAGE_DELETE, new CommentThreadAdapter.CommentRef(comment, 0, position + 1)));
					break;
				case 4:
					// report
					handler.sendMessage(handler.obtainMessage(BaseCommentsThreadView.MESSAGE_REPORT, comment));
					break;
				}
			}
		}));
		menu.show(commentHolder.contextMenu);
		// The listener removes itself before dismissing, so it runs only once and listeners do not
		// pile up on a reused row view.
		commentHolder.itemView.addOnLayoutChangeListener(new RecyclerViewEx.LayoutChangeListener() {
			@Override
			public void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				commentHolder.itemView.removeOnLayoutChangeListener(this);
				if (menu.isShowing()) {
					menu.dismiss();
				}
			}
		});
	}
}
