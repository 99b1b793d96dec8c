package app.feed.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;

/** A row of a dialog's list of users or of their collections. */
public class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;

    public UserViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.user_name);
    }
}
