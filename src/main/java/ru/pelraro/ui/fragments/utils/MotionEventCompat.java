package ru.pelraro.ui.fragments.utils;

import android.view.MotionEvent;

/**
 * Reads a pointer's coordinates; an index out of range reads the first pointer.
 */
public final class MotionEventCompat {

    private MotionEventCompat() {
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex >= 0 && pointerIndex < event.getPointerCount() ? pointerIndex : 0);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex >= 0 && pointerIndex < event.getPointerCount() ? pointerIndex : 0);
    }
}
