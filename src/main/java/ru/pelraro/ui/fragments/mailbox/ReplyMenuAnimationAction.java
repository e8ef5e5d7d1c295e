package ru.pelraro.ui.fragments.mailbox;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.uikit.animation.ToolBarAnimator;

/**
 * Slides a bottom reply bar with the toolbar: shown at its place, hidden below by its own height.
 */
public class ReplyMenuAnimationAction implements ToolBarAnimator.ViewAction {

    @NonNull
    private final View view;

    public ReplyMenuAnimationAction(@NonNull View view) {
        this.view = view;
    }

    private float getHiddenY() {
        return view.getTop() + view.getHeight();
    }

    private float getShownY() {
        return view.getTop();
    }

    private float getTravelDistance() {
        return getHiddenY() - getShownY();
    }

    @NotNull
    @Override
    public Animator createHideAnimator(int animDuration) {
        return ToolBarAnimator.animateY(view, getHiddenY(), getTravelDistance(), animDuration);
    }

    @NotNull
    @Override
    public Animator createShowAnimator(int animDuration) {
        return ToolBarAnimator.animateY(view, getShownY(), getTravelDistance(), animDuration);
    }

    public void moveOnScreen() {
        view.setY(getShownY());
    }

    public void moveOffScreen() {
        view.setY(getHiddenY());
    }
}
