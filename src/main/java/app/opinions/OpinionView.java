package app.opinions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.reader.opinion.OpinionEvent;

/** Shows an opinion's title inside a container, in place of what the container showed before. */
public class OpinionView {
    public final View itemView;
    public final TextView titleView;
    /** The opinion shown; null before bind. */
    public OpinionEvent opinion;

    public OpinionView(ViewGroup container) {
        container.removeAllViews();
        titleView = new TextView(container.getContext());
        itemView = titleView;
        container.addView(itemView);
    }

    public void bind(OpinionEvent opinion) {
        this.opinion = opinion;
        titleView.setText(opinion.title);
    }
}
