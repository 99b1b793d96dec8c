/*
 * Opens a related opinion: the opinion event and the feed listener are captured per row, and a tap
 * passes the event to the flow listener's onOpinion.
 */
package app.article.preview;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.opinions.OpinionView;
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener;
import app.reader.opinion.OpinionEvent;

/** A tap on a related opinion opens that opinion. */
public class RelatedOpinionClickListener implements View.OnClickListener {
    private final ArticleListener listener;
    private final OpinionEvent opinion;

    public RelatedOpinionClickListener(OpinionViewHolder owner, ArticleListener listener, OpinionView view, OpinionEvent opinion) {
        this.listener = listener;
        this.opinion = opinion;
    }

    /**
     * The cast runs on each tap, so a listener that is not an ExtendedFlowListener throws
     * ClassCastException only when the row is tapped.
     */
    @Override
    public void onClick(View v) {
        ((ExtendedFlowListener) listener).onOpinion(opinion);
    }
}
