/*
 * Slides a view between y = 0 when shown and minus its height when hidden. It uses animateY, so a
 * partial move keeps the speed of a full move.
 */
package ru.pelraro.uikit.animation;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public class ToolbarLayoutAction implements ToolBarAnimator.ViewAction {

	@NonNull
	private final View view;

	public ToolbarLayoutAction(@NonNull View view) {
		this.view = view;
	}

	/**
	 * Reads the height on every call. For a 120 px view, the travel is 0 - (-120) = 120.
	 */
	private float getTravelDistance() {
		return getShownY() - getHiddenY();
	}

	private float getHiddenY() {
		return -view.getHeight();
	}

	private float getShownY() {
		return 0;
	}

	@Override
	@NotNull
	public Animator createHideAnimator(int animDuration) {
		return ToolBarAnimator.animateY(view, getHiddenY(), getTravelDistance(), animDuration);
	}

	@Override
	@NotNull
	public Animator createShowAnimator(int animDuration) {
		return ToolBarAnimator.animateY(view, getShownY(), getTravelDistance(), animDuration);
	}

}
