/*
 * Forwards each click on the view it is attached to into performAction on the ChannelPresenter it
 * was given when constructed.
 */
package app.article.preview;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ChannelPresenter owner;

    @Override
    public final void onClick(View view) {
        this.owner.performAction();
    }

    public ActionClickListener(ChannelPresenter presenter) {
        this.owner = presenter;
    }
}
