package app.publications.home;

/**
 * Completion action that reloads the home feed.
 */
public final class ReloadAction implements io.reactivex.functions.Action {
    public final HomeFeedPresenter owner;

    public ReloadAction(HomeFeedPresenter homeFeedPresenter) {
        this.owner = homeFeedPresenter;
    }

    @Override
    public final void run() {
        this.owner.reload();
    }
}
