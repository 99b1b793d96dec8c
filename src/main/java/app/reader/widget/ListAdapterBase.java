package app.reader.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A list adapter whose recycled ViewHolderBase rows let go of their avatars. */
public abstract class ListAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderBase) {
            ((ViewHolderBase) holder).clearAvatar();
        }
    }
}
