/*
 * Forwards opinion events from a comment row to the thread's Handler, each as a message under a
 * fixed code with the event as its object. Empty opinions are ignored.
 */
package app.comments.thread;

import android.os.Handler;

import app.reader.opinion.OpinionEvent;
import app.reader.opinion.OpinionHelper;

public class OpinionCallback implements OpinionHelper.OpinionListener {

	public final Handler handler;

	public OpinionCallback(CommentThreadAdapter.CommentHolder commentHolder, Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onOpinionEvent(OpinionEvent opinion) {
		handler.sendMessage(handler.obtainMessage(200007, opinion));
	}

	@Override
	public void onOpinionEmpty() {
	}
}
