/*
 * Changes how a TextView handles links: when a finger lifts over a URLSpan, the span's URL goes to
 * the listener and the event is consumed. Every other event is passed to LinkMovementMethod.
 * Instances come only from create.
 */
package app.reader.text.links;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/** Hands a tap on a link of a text view to a listener instead of opening the link. */
public class LinkMovement extends LinkMovementMethod {
    /** Told of a tap on a link. */
    public interface LinkClickListener {
        void onLinkClick(String url);
    }

    private final LinkClickListener listener;

    private LinkMovement(LinkClickListener listener) {
        this.listener = listener;
    }

    public static MovementMethod create(LinkClickListener listener) {
        return new LinkMovement(listener);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Layout layout = widget.getLayout();
            // Converts the touch point into text-layout coordinates by subtracting padding and
            // adding scroll; for example, x=120 with 16px left padding and no scroll gives 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // A zero-width query at the offset returns the links covering that character; when
            // several overlap, the first one returned is used.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                listener.onLinkClick(links[0].getURL());
                return true;
            }
        }
        // Taps outside links and every non-UP action fall through, so the superclass keeps its
        // normal handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
