package ru.pelraro.ui.fragments.tutorial.editmode;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Detects a tap on a view that takes no focus or clicks of its own: it accepts the lifting of a
 * finger that stayed within the touch slop of where it went down.
 */
public class TouchListenerOnNonFocusableView implements View.OnTouchListener {

    private final int touchSlop;
    private float downX;
    private float downY;

    public TouchListenerOnNonFocusableView(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_UP:
                return Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop;
            default:
                return false;
        }
    }
}
