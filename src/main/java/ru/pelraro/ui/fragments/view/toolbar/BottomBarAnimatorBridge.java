/*
 * Adapts a HideableView to ToolBarAnimator's view-action contract by hiding or showing it
 * immediately and returning the no-op animator, so the delay argument is unused. Either call sets
 * a changed flag that stays set until reset(), which lets the caller check whether the bar was
 * touched.
 */
package ru.pelraro.ui.fragments.view.toolbar;

import android.animation.Animator;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ui.bottombar.HideableView;
import ru.pelraro.uikit.animation.ToolBarAnimator;

public class BottomBarAnimatorBridge implements ToolBarAnimator.ViewAction {

    @NonNull
    private final HideableView hideableView;

    private boolean changed;

    public BottomBarAnimatorBridge(@NonNull HideableView hideableView) {
        this.hideableView = hideableView;
    }

    @NotNull
    @Override
    public Animator createHideAnimator(int delay) {
        hideableView.hide();
        changed = true;
        return ToolBarAnimator.NO_OP_ANIMATOR;
    }

    @NotNull
    @Override
    public Animator createShowAnimator(int delay) {
        hideableView.show();
        changed = true;
        return ToolBarAnimator.NO_OP_ANIMATOR;
    }

    public boolean isChanged() {
        return changed;
    }

    public void reset() {
        changed = false;
    }
}
