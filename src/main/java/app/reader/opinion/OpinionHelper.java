package app.reader.opinion;

import android.view.View;

import app.opinions.OpinionView;

/** Connects opinion views to what a tap on them does. */
public final class OpinionHelper {
    private OpinionHelper() {
    }

    /** Told of a tap on an opinion view: with its opinion, or that it shows none. */
    public interface OpinionListener {
        void onOpinionEvent(OpinionEvent opinion);

        void onOpinionEmpty();
    }

    /** Makes a tap on the view go to the listener, replacing the listener attached before. */
    public static void attach(OpinionView view, OpinionListener listener) {
        view.itemView.setOnClickListener(v -> {
            if (view.opinion != null) {
                listener.onOpinionEvent(view.opinion);
            } else {
                listener.onOpinionEmpty();
            }
        });
    }

    /** Makes a tap on the view go to the click listener. */
    public static void setClickListener(OpinionView view, View.OnClickListener listener) {
        view.itemView.setOnClickListener(listener);
    }
}
