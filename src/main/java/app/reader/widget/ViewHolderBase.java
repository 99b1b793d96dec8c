package app.reader.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that shows an avatar, which it lets go of when ListAdapterBase recycles it. */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    /** Stops loading the row's avatar and frees its picture. */
    public void clearAvatar() {
    }
}
