package ru.pelraro.uikit.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Makes a small view easier to hit by letting its parent pass it touches from a larger area.
 */
public final class TouchAreaUtil {

    private TouchAreaUtil() {
    }

    public static void expandTouchArea(View view, int margin) {
        expandTouchArea(view, margin, margin, margin, margin);
    }

    /** Grows the area by the given pixels on each side (left, top, right, bottom). */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                view.getHitRect(area);
                area.left -= left;
                area.top -= top;
                area.right += right;
                area.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(area, view));
            }
        });
    }

    public static void clearTouchArea(View view) {
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.setTouchDelegate(null);
        }
    }
}
