package app.feed.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;

import app.core.social.ChannelData;

/** A row of a dialog's list of users or of their collections. */
public class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;

    public UserViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.user_name);
    }

    /** Told of a tap on a user's row. */
    public interface Listener {
        void onUserClick(ChannelData user);
    }

    /** Shows the user's name; a tap on the row goes to the listener. */
    public void bind(ChannelData user, Listener listener) {
        nameText.setText(user.name);
        itemView.setOnClickListener(v -> listener.onUserClick(user));
    }
}
