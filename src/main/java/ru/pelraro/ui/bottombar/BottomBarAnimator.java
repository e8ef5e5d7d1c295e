/*
 * Slides a view vertically off screen and back, using the view's property animator, and reports
 * progress and completion to registered listeners. Each animated call first snaps the view to the
 * opposite end state, which cancels any running animation, so every animation starts from a known
 * position. While sliding, the view stays visible. Only after a hide finishes is it made
 * invisible. A finished show is reported through onAnimationStart and a finished hide through
 * onAnimationEnd.
 */
package ru.pelraro.ui.bottombar;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public class BottomBarAnimator {

    private final View view;
    private final HideDirection hideDirection;

    /**
     * Set by both animate methods and read only by cancelCurrentAnimation, so an immediate jump
     * can stop a slide in progress.
     */
    @Nullable
    private ViewPropertyAnimator currentAnimator;

    /**
     * Hash sets, so adding the same listener twice registers it once, and the order in which
     * listeners are notified is not defined.
     */
    private final Set<AnimationEndListener> animationEndListeners = new HashSet<>();
    private final Set<AnimatorUpdateListener> animatorUpdateListeners = new HashSet<>();

    public BottomBarAnimator(View view, HideDirection hideDirection) {
        this.view = view;
        this.hideDirection = hideDirection;
    }

    /**
     * Runs when the show slide completes and reports it through onAnimationStart, which
     * StateMachine treats as having reached the shown state.
     */
    private final Runnable showEndAction = new Runnable() {
        @Override
        public void run() {
            notifyShown();
        }
    };

    /**
     * Makes the view invisible only after it has fully slid off, then reports the end.
     */
    private final Runnable hideEndAction = new Runnable() {
        @Override
        public void run() {
            view.setVisibility(View.INVISIBLE);
            notifyHidden();
        }
    };

    private void notifyHidden() {
        for (AnimationEndListener listener : animationEndListeners) {
            listener.onAnimationEnd();
        }
    }

    private void notifyShown() {
        for (AnimationEndListener listener : animationEndListeners) {
            listener.onAnimationStart();
        }
    }

    /**
     * Passes each frame's animated fraction, from 0 to 1, tagged SHOWING, so listeners can follow
     * the slide.
     */
    private final ValueAnimator.AnimatorUpdateListener showUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Set<AnimatorUpdateListener> listeners = animatorUpdateListeners;
            for (AnimatorUpdateListener listener : listeners) {
                listener.onAnimationUpdate(animation.getAnimatedFraction(), AnimationType.SHOWING);
            }
        }
    };

    private final ValueAnimator.AnimatorUpdateListener hideUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Set<AnimatorUpdateListener> listeners = animatorUpdateListeners;
            for (AnimatorUpdateListener listener : listeners) {
                listener.onAnimationUpdate(animation.getAnimatedFraction(), AnimationType.HIDING);
            }
        }
    };

    private void cancelCurrentAnimation() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    /**
     * Snapping to the shown state first means the relative translationYBy always runs from 0 to
     * the hide offset. For example, a 120-pixel view hiding DOWN goes from 0 to 120. It also
     * cancels any running show.
     */
    void animateHide() {
        showImmediately();
        view.setVisibility(View.VISIBLE);
        currentAnimator = view.animate().translationYBy(hideDirection.getHideDy(view))
                .withEndAction(hideEndAction)
                .setUpdateListener(hideUpdateListener)
                .setDuration(250);
        currentAnimator.start();
    }

    /**
     * Cancel first, so a running slide cannot move the view after it is placed at the hidden
     * offset.
     */
    void hideImmediately() {
        cancelCurrentAnimation();
        view.setVisibility(View.INVISIBLE);
        float dy = hideDirection.getHideDy(view);
        view.setTranslationY(dy);
    }

    /**
     * Snaps to the hidden offset first, then animates back to 0 over 250 ms. Visibility is
     * restored before the slide starts, so the view is drawn while it moves in.
     */
    void animateShow() {
        hideImmediately();
        view.setVisibility(View.VISIBLE);

        currentAnimator = view.animate().translationY(0)
                .withEndAction(showEndAction)
                .setUpdateListener(showUpdateListener)
                .setDuration(250);
        currentAnimator.start();
    }

    void showImmediately() {
        cancelCurrentAnimation();
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(0);
    }

    void addAnimationEndListener(@NonNull AnimationEndListener listener) {
        animationEndListeners.add(listener);
    }

    void addAnimatorUpdateListener(@NonNull AnimatorUpdateListener listener) {
        animatorUpdateListeners.add(listener);
    }
}
