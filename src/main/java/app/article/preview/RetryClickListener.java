/*
 * Calls the presenter's retry whenever its view is clicked; the presenter is fixed at
 * construction.
 */
package app.article.preview;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ChannelPresenter presenter;

    public RetryClickListener(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.retry();
    }
}
