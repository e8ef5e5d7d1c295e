/*
 * Lets the user drag a view sideways and dismiss it. ACTION_DOWN records the start point and
 * obtains a VelocityTracker. ACTION_MOVE decides whether a horizontal swipe has begun, then moves
 * and fades the view. ACTION_UP either slides the view off and calls DismissCallback.onDismiss
 * when the animation ends, or slides it back. ACTION_CANCEL slides it back. resetState clears the
 * per-gesture state after up and cancel. onTouch always returns false, so the view still gets the
 * touches itself.
 */
package ru.pelraro.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeToDismissTouchListener implements View.OnTouchListener {

	private final long animationDuration;
	private final DismissCallback dismissCallback;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private int translationOffset;
	private float downX;

	private float downY;
	private boolean swiping;
	private VelocityTracker velocityTracker;
	private float dragOffset;

	public interface DismissCallback {

		void onDismiss();

	}

	public SwipeToDismissTouchListener(Context context, DismissCallback dismissCallback) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		// The platform minimum fling velocity is multiplied by 20, so only a much faster flick
		// counts as a dismissing fling.
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 20;
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		animationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.dismissCallback = dismissCallback;
	}

	private void cancelSwipe(View view) {
		view.animate()
				.translationX(0)
				.alpha(1)
				.setDuration(animationDuration)
				.setListener(null);
		resetState();
	}

	private void startSwipe(MotionEvent evt) {
		downX = evt.getRawX();
		downY = evt.getRawY();
		velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(evt);
	}

	private void moveSwipe(View view, MotionEvent evt) {
		if(velocityTracker != null) {
			velocityTracker.addMovement(evt);
		}
		final float deltaX = evt.getRawX() - downX;
		final float deltaY = evt.getRawY() - downY;
		// A swipe begins when horizontal travel is more than the touch slop and vertical travel is
		// less than half of it. With slop 16 and dx 40, dy 15 starts a swipe (15 < 20) and dy 25
		// does not.
		if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
			swiping = true;
			// Subtracting the slop keeps the view from jumping when the swipe starts. With slop
			// 16, dragging dx 40 to the right moves the view by 24.
			translationOffset = deltaX > 0 ? touchSlop : -touchSlop;
			// Stops the parent from intercepting the rest of the gesture.
			view.getParent().requestDisallowInterceptTouchEvent(true);

			// Sends the view a cancel event that keeps the pointer index, so the view drops its
			// own press handling.
			final MotionEvent cancelEvent = MotionEvent.obtain(evt);
			cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
					(evt.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
			view.onTouchEvent(cancelEvent);
			cancelEvent.recycle();
		}
		if (swiping) {
			// dragOffset is added to the position of later events in onTouch.
			this.dragOffset = deltaX;
			view.setTranslationX(deltaX - translationOffset);
			final int viewWidth = view.getWidth();
			// Opacity is 1 - 2 * (2/3 * |dx|) / width, clamped to [0, 1]. With width 300 and dx
			// 90, opacity is 1 - 120/300 = 0.6, and it reaches 0 at |dx| = 225.
			final float fractionCovered = Math.abs(deltaX / 3 * 2);
			final float opacity = 1 - fractionCovered * 2 / viewWidth;
			view.setAlpha(Math.max(0, Math.min(1, opacity)));
		}
	}



	private void endSwipe(View view, MotionEvent evt) {
		// No tracker means no ACTION_DOWN started this gesture, or the state was already reset.
		if(velocityTracker == null) {
			return;
		}
		final int viewWidth = view.getWidth();
		final float deltaX = evt.getRawX() - downX;
		velocityTracker.addMovement(evt);
		// The argument 1000 gives the velocity in pixels per second.
		velocityTracker.computeCurrentVelocity(1000);
		final float velocityX = velocityTracker.getXVelocity();
		final float absVelocityX = Math.abs(velocityX);
		final float absVelocityY = Math.abs(velocityTracker.getYVelocity());
		boolean swipeDismiss = false;
		Direction swipeDirection = null;
		// A swipe dragged past half the width dismisses toward the drag side. With width 300, dx
		// -160 dismisses to the left.
		if (Math.abs(deltaX) > viewWidth / 2f && swiping) {
			swipeDismiss = true;
			swipeDirection = deltaX > 0 ? Direction.RIGHT : Direction.LEFT;
		} else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
				&& absVelocityY < absVelocityX && swiping) {
			// A fling dismisses only if it goes the same way as the drag. dx +50 with velocity
			// -2000 points back toward the start, so it is not a dismissal.
			final boolean dismissDirection = velocityX < 0 == deltaX < 0;
			swipeDismiss = dismissDirection;
			swipeDirection = velocityTracker.getXVelocity() > 0 ? Direction.RIGHT : Direction.LEFT;
		}
		if (swipeDismiss) {
			// Slides the view a full width off toward the swipe direction while fading it. The
			// callback runs only when this animation ends.
			view.animate()
					.translationX(swipeDirection != Direction.RIGHT ? -viewWidth : viewWidth)
					.alpha(0)
					.setDuration(animationDuration)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							dismissCallback.onDismiss();
						}
					});
		} else if (swiping) {
			view.animate()
					.translationX(0)
					.alpha(1)
					.setDuration(animationDuration)
					.setListener(null);
		}
		resetState();
	}

	private void resetState() {
		if(velocityTracker != null) {
			// The tracker is recycled here and set to null, so it must not be used until the next
			// ACTION_DOWN obtains a new one.
			velocityTracker.recycle();
		}
		velocityTracker = null;
		dragOffset = 0;
		downX = 0f;
		downY = 0f;
		swiping = false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent evt) {
		// offset because the view is translated during swipe
		evt.offsetLocation(dragOffset, 0);
		// The masked action ignores pointer index bits, so pointer up and down events fall through
		// with no effect.
		switch (evt.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startSwipe(evt);
				return false;
			case MotionEvent.ACTION_UP:
				endSwipe(view, evt);
				return false;
			case MotionEvent.ACTION_CANCEL:
				cancelSwipe(view);
				break;
			case MotionEvent.ACTION_MOVE:
				moveSwipe(view, evt);
		}
		return false;

	}

	private enum Direction {
		LEFT,
		RIGHT
	}


}
