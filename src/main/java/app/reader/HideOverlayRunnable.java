/*
 * Hides the tablet navigation panel each time it runs, with no check on its current visibility.
 */
package app.reader;

import com.evsanor.pressreader.android.NewspaperView;

public final class HideOverlayRunnable implements Runnable {
    public final NewspaperView newspaperView;

    public HideOverlayRunnable(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void run() {
        this.newspaperView.tabletNavigationPanel.setVisible(false);
    }
}
