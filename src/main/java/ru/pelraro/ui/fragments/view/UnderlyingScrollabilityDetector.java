package ru.pelraro.ui.fragments.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tells whether some view under a point can scroll horizontally in a direction, so a drag there
 * belongs to that view rather than to its container.
 */
public class UnderlyingScrollabilityDetector {

    private final Rect rect = new Rect();

    /**
     * @param checkSelf whether the view itself counts, not only its descendants
     * @param dx        the scroll direction, negative to scroll towards the start
     * @param x         the point in the view's coordinates
     * @param y         the point in the view's coordinates
     */
    public boolean canScrollAt(View view, boolean checkSelf, int dx, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                child.getHitRect(rect);
                if (rect.contains(x + scrollX, y + scrollY)
                        && canScrollAt(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkSelf && view.canScrollHorizontally(-dx);
    }
}
