/*
 * Supplies the snackbar's layout resource, its layout params for a CoordinatorLayout or
 * FrameLayout parent, and its enter and exit animations. The only shared state is
 * currentTranslation. createCoordinatorParams sets it to the negative bottom margin when an anchor
 * view is found. Both animations move the bar to that value, and BaseSnackBarUpdater reads it to
 * place the bar before animating in. Frame params never change it.
 */
package ru.pelraro.snackbar;

import com.fly.app.mail.R;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class SnackBarDelegate {
	private static final Interpolator fastOutSlowIn = new FastOutSlowInInterpolator();
	private static final Interpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
	private Context context;
	private CoordinatorLayout.Behavior<View> behavior;
	/**
	 * Starts at 0 and is only ever assigned, never reset. Once an anchor has been found, it stays
	 * negative for later unanchored params too.
	 */
	private int currentTranslation = 0;

	public SnackBarDelegate(Context context, CoordinatorLayout.Behavior<View> behavior) {
		this.context = context;
		this.behavior = behavior;
	}

	public void animateIn(LinearLayout snackbarLayout, ViewPropertyAnimatorListener animatorListener) {
		// The bar grows from 80% to full size while it slides, both over 300 ms with a
		// decelerating curve.
		snackbarLayout.setScaleY(0.8f);
		snackbarLayout.setScaleX(0.8f);
		ViewCompat.animate(snackbarLayout).translationY(currentTranslation)
				.setInterpolator(linearOutSlowIn)
				.scaleY(1f).scaleX(1f).setDuration(300).setListener(animatorListener).start();
	}

	public void animateOut(LinearLayout view, ViewPropertyAnimatorListener animatorListener) {
		// Targets the same currentTranslation that the enter animation ends at, over 300 ms with a
		// fast-out-slow-in curve. The listener drives the updater's fade and detach.
		ViewCompat.animate(view).translationY(currentTranslation).setInterpolator(fastOutSlowIn)
				.setDuration(300).setListener(animatorListener).start();
	}

	public CoordinatorLayout.LayoutParams createCoordinatorParams(Integer viewID, View view) {
		CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
				CoordinatorLayout.LayoutParams.MATCH_PARENT,
				CoordinatorLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = getGravity(viewID, view);
		// The margin in pixels comes from a dimension resource, truncated to int, and is applied
		// to the left, right and bottom but not the top.
		int margin = (int) context.getResources().getDimension(R.dimen.b);
		params.setMargins(margin, 0, margin, margin);
		// Anchoring needs both a non-null id and that view existing inside the given parent.
		// Otherwise the bar keeps bottom gravity and gets no behavior.
		if (viewID != null && view.findViewById(viewID) != null) {
			params.setAnchorId(viewID);
			params.anchorGravity = getAnchorGravity();
			params.setBehavior(behavior);
			// With a 16 px margin this sets the translation to -16, lifting the bar by one margin.
			currentTranslation = -margin;
		}
		return params;
	}

	/**
	 * Same size and margins as the coordinator params. FrameLayout has no anchoring, so the id
	 * only picks the gravity and currentTranslation is left unchanged.
	 */
	public FrameLayout.LayoutParams createFrameParams(Integer viewID, View view) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = getGravity(viewID, view);
		int margin = (int) context.getResources().getDimension(R.dimen.b);
		params.setMargins(margin, 0, margin, margin);
		return params;
	}

	private int getAnchorGravity() {
		return Gravity.TOP;
	}

	/**
	 * Top-centre when the anchor id resolves inside the given view, otherwise bottom-centre.
	 */
	private int getGravity(Integer viewID, View view) {
		return viewID != null && view.findViewById(viewID) != null ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	}

	public int getLayoutRes() {
		return R.layout.a;
	}

	public int getTranslation() {
		return currentTranslation;
	}
}
