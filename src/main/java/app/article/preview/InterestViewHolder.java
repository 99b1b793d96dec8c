package app.article.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One interest cell of the home feed's row of interests. */
public class InterestViewHolder extends RecyclerView.ViewHolder {
    public final View cell;

    public InterestViewHolder(View itemView, View cell) {
        super(itemView);
        this.cell = cell;
    }
}
