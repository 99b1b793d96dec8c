/*
 * Advances the smart flow to its next item on each click; the clicked view is not read.
 */
package app.reader;

import android.view.View;

import com.evsanor.pressreader.android.NewspaperView;

public final class FlowNavigateClickListener implements View.OnClickListener {
    public final NewspaperView newspaperView;

    public FlowNavigateClickListener(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void onClick(View view) {
        this.newspaperView.smartFlowView.navigateNext();
    }
}
