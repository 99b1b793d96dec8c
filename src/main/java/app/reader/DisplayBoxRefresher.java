package app.reader;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;

import q1.c.d0.a;

public final class DisplayBoxRefresher implements a {
    public final NewspaperView newspaperView;

    public DisplayBoxRefresher(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void run() {
        NewspaperView newspaperView = this.newspaperView;
        // Does nothing without a render view. postInvalidate allows the redraw request from any
        // thread.
        BaseRenderView renderView = newspaperView.renderView;
        if (renderView != null) {
            renderView.getDisplayBox().update();
            newspaperView.renderView.postInvalidate();
        }
    }
}
