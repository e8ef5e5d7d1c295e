/*
 * Horizontal RecyclerView for use inside another scrolling parent. Every intercepted touch first
 * asks the parent not to intercept. Its gesture detector hands the gesture back to the parent when
 * the list cannot scroll further in the drag's direction.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NestedHorizontalRecyclerView extends RecyclerView {

	private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			final ViewParent parent = getParent();
			// distanceX is the previous x minus the current x, so its sign gives the direction; at
			// the edge for that direction, the parent may intercept again and the gesture is not
			// claimed.
			if (parent != null && !canScrollHorizontally((int) distanceX)) {
				parent.requestDisallowInterceptTouchEvent(false);
				return false;
			} else {
				return true;
			}
		}
	});

	public NestedHorizontalRecyclerView(Context context) {
		this(context, null);
	}

	public NestedHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		final boolean selected = super.onInterceptTouchEvent(e);
		// Set on every call before the detector runs; the detector's onScroll can lift it again
		// for the current gesture.
		getParent().requestDisallowInterceptTouchEvent(true);
		// The detector runs even when RecyclerView already intercepts, so onScroll still sees
		// every event.
		return gestureDetector.onTouchEvent(e) || selected;
	}
}
