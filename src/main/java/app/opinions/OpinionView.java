package app.opinions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsanor.hawgsillustrated.android.R;

import app.reader.opinion.OpinionEvent;

/** Shows an opinion's title: in a view of its own, or inside a container in place of what it showed before. */
public class OpinionView {
    public final View itemView;
    public final TextView titleView;
    /** The opinion shown; null before bind. */
    public OpinionEvent opinion;

    /** The view of its own holds the title in its title view. */
    public OpinionView(View view) {
        itemView = view;
        titleView = view.findViewById(R.id.title);
    }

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
