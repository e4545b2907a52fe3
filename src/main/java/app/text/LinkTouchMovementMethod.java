/*
 * When the finger lifts, it maps the touch point to a character offset. If a ClickableImageSpan
 * covers that offset, it calls the span and consumes the event. Otherwise LinkMovementMethod
 * handles links, selection and scrolling as usual.
 */
package app.text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod that also hands a tap on a ClickableImageSpan to the span's onClick.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * One instance is made on first use and shared by every text view that uses it. It keeps no
     * per-view state.
     */
    private static LinkTouchMovementMethod instance;

    public static LinkTouchMovementMethod getInstance() {
        if (instance == null) instance = new LinkTouchMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Removing the padding and adding the scroll turns screen coordinates into layout
            // coordinates, so a tap in a padded or scrolled view hits the right character.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                // Only spans at that single offset are found. When several overlap, the first one
                // returned gets the click.
                ClickableImageSpan[] spans = buffer.getSpans(offset, offset, ClickableImageSpan.class);
                if (spans.length > 0) {
                    spans[0].onClick(widget);
                    return true;
                }
            }
        }
        // Every other event, and an up with no image span under it, goes to LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }
}
