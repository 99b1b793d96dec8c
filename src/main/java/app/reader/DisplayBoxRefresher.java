/*
 * Refreshes the render view's display box and requests a redraw through postInvalidate().
 * postInvalidate is allowed from any thread. The action does nothing while the render view is
 * null.
 */
package app.reader;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;

import io.reactivex.functions.Action;

public final class DisplayBoxRefresher implements Action {
    public final NewspaperView newspaperView;

    public DisplayBoxRefresher(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void run() {
        BaseRenderView renderView = newspaperView.renderView;
        if (renderView != null) {
            renderView.getDisplayBox().update();
            newspaperView.renderView.postInvalidate();
        }
    }
}
