/*
 * Tracks which TouchableColorSpan is under the finger during a touch gesture and keeps it
 * highlighted and selected while the finger stays on it. onTouchEvent calls getTouchedSpan on the
 * down and move events. A down marks the span and selects its text range. A move off that span
 * clears both. Any other action clears them and, only if a span is still pressed, passes the event
 * to LinkMovementMethod.
 */
package ru.pelraro.util.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Span hit by the last down; null when there was none or after the finger moved off it.
     */
    private TouchableColorSpan pressedSpan;

    protected TouchableColorSpan getTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Event coordinates are relative to the view, so removing padding and adding scroll turns
        // them into layout coordinates before the line and character offset are looked up.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // Only spans covering that exact offset count; if several overlap, the first one returned
        // is used.
        TouchableColorSpan[] link = buffer.getSpans(off, off, TouchableColorSpan.class);
        return link.length > 0 ? link[0] : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = getTouchedSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setSelected(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableColorSpan touchedSpan = getTouchedSpan(widget, buffer, event);
            // Moving back onto the span later does not press it again, because only a down sets
            // pressedSpan.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setSelected(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setSelected(false);
                // Reached only when the gesture began on a span and never left it, so a release
                // elsewhere never reaches LinkMovementMethod.
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Every event is reported as consumed, whether or not a span was hit.
        return true;
    }

}
