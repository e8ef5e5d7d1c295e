/*
 * Relays touch events from another source to a view, shifting raw coordinates by the view's window
 * position, which is read once at construction. While a gesture is in progress it holds back
 * clickability changes to a separate target view and applies the latest one when the gesture ends.
 */
package com.getbase.floatingactionbutton;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class ProxyDelegate {

    private final View view;
    private final View target;
    private final int[] location = new int[2];
    private boolean touching;
    private boolean wasClickable;
    private boolean enabled;

    public ProxyDelegate(@NonNull View view, View target) {
        this.view = view;
        view.getLocationInWindow(location);
        touching = false;
        this.target = target;
        wasClickable = target.isClickable();
        enabled = true;
    }

    /**
     * DOWN snapshots the target's clickability. UP or CANCEL restores that snapshot, or whatever
     * value setClickable stored meanwhile, so setClickable(false) during a touch takes effect only
     * at the end of the gesture.
     */
    private void updateTouchState(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            wasClickable = target.isClickable();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            target.setClickable(wasClickable);
        }
    }

    // Re-dispatches a copy of the event to the view, translated into its window coordinates.
    private void forwardEvent(MotionEvent event) {
        MotionEvent obtain = MotionEvent.obtain(event);
        obtain.setLocation(event.getRawX() - location[0], event.getRawY() - location[1]);
        view.dispatchTouchEvent(obtain);
    }

    public void onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return;
        }
        forwardEvent(event);
        updateTouchState(event);
    }

    public void setClickable(boolean clickable) {
        wasClickable = clickable;
        if (!touching) {
            target.setClickable(clickable);
        }
    }

    public boolean isTouching() {
        return touching;
    }

    /**
     * While disabled, events are neither forwarded nor tracked. A gesture that ends then leaves
     * touching true, so setClickable stays deferred until a later UP or CANCEL.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
