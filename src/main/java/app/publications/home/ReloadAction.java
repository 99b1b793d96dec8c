/*
 * Runs the home feed presenter's reload as an RxJava Action, for use wherever a completion
 * callback is expected.
 */
package app.publications.home;

import io.reactivex.functions.Action;

public final class ReloadAction implements Action {
    public final HomeFeedPresenter owner;

    public ReloadAction(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void run() {
        this.owner.reload();
    }
}
