/*
 * On touch down it finds the ClickableSpan under the finger and lays a BackgroundColorSpan in the
 * press colour over the same range, and on up or cancel it removes that span. Every event is then
 * passed on to LinkMovementMethod, so the highlight is added before a press is handled and removed
 * before the click runs.
 */
package com.simple.tok.ui.view.ninegrid;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement for comment text: while a clickable name or comment is pressed it is highlighted
 * with the given colour resource; the tap itself is handled by LinkMovementMethod.
 */
public class TextPressMovementMethod extends LinkMovementMethod {

    private final int pressColorRes;
    /**
     * The highlight currently in the buffer, or null; it is kept so that up or cancel removes
     * exactly this span.
     */
    private BackgroundColorSpan pressedSpan;

    public TextPressMovementMethod(int pressColorRes) {
        this.pressColorRes = pressColorRes;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan span = spanAt(widget, buffer, event);
            if (span != null) {
                // The colour resource is resolved to a colour at each press.
                pressedSpan = new BackgroundColorSpan(widget.getResources().getColor(pressColorRes));
                buffer.setSpan(pressedSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressedSpan != null) {
            buffer.removeSpan(pressedSpan);
            pressedSpan = null;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns the touch point into layout coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Character offset nearest to x on the line at y, so a touch past the end of a line still
        // maps to that line's last character.
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // When spans overlap at that offset, the first one returned is highlighted.
        return spans.length > 0 ? spans[0] : null;
    }
}
