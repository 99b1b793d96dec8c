package app.article.preview;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.core.social.ChannelData;
import app.feed.dialogs.UserViewHolder;
import app.feed.dialogs.UsersListDialog;

/** A tap on a user of the users dialog closes it and opens the user's channel. */
public class UserClickListener implements UserViewHolder.Listener {
    private final UsersListDialog dialog;
    private final ArticleListener listener;

    public UserClickListener(UsersListDialog dialog, ArticleListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onUserClick(ChannelData user) {
        dialog.dismiss();
        listener.onProfileChanged(user.name);
    }
}
