/*
 * Slides a toolbar view up out of sight and back with a 250 ms ViewPropertyAnimator, or moves it
 * there at once without animation. The two animator fields track the running animation: starting
 * one direction cancels the other, and the shared Listener clears both fields when an animation
 * ends or is cancelled. isShown depends on those fields as well as on the view's visibility.
 */
package ru.pelraro.utils.immerse;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class ToolbarController
{
	private ViewPropertyAnimator hideAnimator;
	private ViewPropertyAnimator showAnimator;

	private View toolbarView;

	public ToolbarController(View view)
	{
		this.toolbarView = view;
	}

	public void hide(final boolean animate)
	{
		if (animate)
		{
			if (showAnimator != null)
			{
				showAnimator.cancel();
			}

			// A height of 0 means the view has no laid-out size. measure(0, 0) passes UNSPECIFIED
			// specs, which gives a measured height to use as the slide distance.
			if (toolbarView.getHeight() == 0)
			{
				toolbarView.measure(0, 0);
				toolbarView.setTranslationY(0);
			}
			hideAnimator = toolbarView.animate()
			           .translationY(-toolbarView.getMeasuredHeight())
			           .setInterpolator(new AccelerateInterpolator(1.2f))
			           .setDuration(250)
			           .setListener(new Listener(toolbarView, View.VISIBLE, View.GONE));
			hideAnimator.start();
		} else
		{
			toolbarView.setTranslationY(-toolbarView.getMeasuredHeight());
			toolbarView.setVisibility(View.GONE);
		}
	}

	public void show(final boolean animate)
	{
		if (animate)
		{
			// When unlaid, the view starts fully above, at minus its measured height, so it slides
			// in instead of appearing at 0.
			if (toolbarView.getHeight() == 0)
			{
				toolbarView.measure(0, 0);
				toolbarView.setTranslationY(-toolbarView.getMeasuredHeight());
			}
			if (hideAnimator != null)
			{
				hideAnimator.cancel();
			}
			showAnimator = toolbarView.animate()
			           .translationY(0)
			           .setInterpolator(new DecelerateInterpolator())
			           .setDuration(250)
			           .setListener(new Listener(toolbarView, View.VISIBLE, View.VISIBLE));
			showAnimator.start();
		} else
		{
			toolbarView.setTranslationY(0);
			toolbarView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets startVisibility when the animation begins, so a GONE toolbar is visible while it
	 * slides. Sets endVisibility when it ends: GONE after hide, VISIBLE after show.
	 */
	private class Listener
			implements Animator.AnimatorListener
	{
		private final int startVisibility;
		private final int endVisibility;
		private View view;

		public Listener(View view, int startVisibility, int endVisibility)
		{
			this.view = view;
			this.startVisibility = startVisibility;
			this.endVisibility = endVisibility;
		}

		@Override
		public void onAnimationStart(final Animator animation)
		{
			view.setVisibility(startVisibility);
		}

		@Override
		public void onAnimationEnd(final Animator animation)
		{
			view.setVisibility(endVisibility);
			hideAnimator = null;
			showAnimator = null;
		}

		@Override
		public void onAnimationCancel(final Animator animation)
		{
			hideAnimator = null;
			showAnimator = null;
		}

		@Override
		public void onAnimationRepeat(final Animator animation)
		{

		}
	}

	/**
	 * During a hide animation the view is still VISIBLE but hideAnimator is set, so this returns
	 * false. During a show animation it can return true while the view is still sliding in.
	 */
	public boolean isShown()
	{
		return toolbarView.getVisibility() == View.VISIBLE && hideAnimator == null;
	}
}
