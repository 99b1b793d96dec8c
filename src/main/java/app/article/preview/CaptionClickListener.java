package app.article.preview;

import android.view.View;

/**
 * A tap on a card's caption: does what a tap on the count beside it does. While the count is
 * hidden its listener belongs to an earlier article, so the tap is then ignored.
 */
abstract class CaptionClickListener implements View.OnClickListener {
    private final boolean countVisible;
    private final ForwardClickListener forward;

    CaptionClickListener(boolean countVisible, ForwardClickListener forward) {
        this.countVisible = countVisible;
        this.forward = forward;
    }

    @Override
    public void onClick(View view) {
        if (countVisible) {
            forward.onClick(view);
        }
    }
}
