/*
 * Hides the page slider and its compact form, when present.
 */
package app.reader;

import com.evsanor.pressreader.android.NewspaperView;

public final class PageSliderHideRunnable implements Runnable {
    public final NewspaperView newspaperView;

    public PageSliderHideRunnable(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void run() {
        // This guard makes a late run harmless: once the activity is finishing or the render view
        // or slider is gone, nothing is touched.
        if (!newspaperView.isFinishing() && newspaperView.renderView != null && newspaperView.pageSlider != null) {
            newspaperView.pageSlider.hide();
            if (newspaperView.pageSliderCompact != null) {
                newspaperView.pageSliderCompact.hide();
            }
        }
    }
}
