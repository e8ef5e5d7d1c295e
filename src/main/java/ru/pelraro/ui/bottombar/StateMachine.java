/*
 * Tracks the bar as one of four states, starting at HIDDEN, and turns requests into
 * BottomBarAnimator calls. A request that arrives during an animation in the opposite direction is
 * stored as pending. It is replayed when the animator reports that the show finished
 * (onAnimationStart) or the hide finished (onAnimationEnd). A request that the current state
 * already satisfies clears any pending one.
 */
package ru.pelraro.ui.bottombar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StateMachine implements AnimationEndListener {

    public enum State {
        HIDDEN, HIDING, SHOWN, SHOWING
    }

    private State state = State.HIDDEN;

    // State requested while an animation was running, applied once it ends.
    @Nullable
    private State pendingState = null;

    private final BottomBarAnimator animator;

    public StateMachine(@NonNull BottomBarAnimator animator) {
        this.animator = animator;
        animator.addAnimationEndListener(this);
    }

    @Override
    public void onAnimationStart() {
        // The state must be SHOWN before the replay, because the hide requests act only from
        // SHOWN. For example, pending HIDING then starts the hide slide and moves to HIDING.
        state = State.SHOWN;
        if (pendingState == State.HIDDEN) {
            requestHideImmediately();
        } else if (pendingState == State.HIDING) {
            requestHide();
        }
        pendingState = null;
    }

    @Override
    public void onAnimationEnd() {
        // Set before the replay, because the show requests act only from HIDDEN.
        state = State.HIDDEN;
        if (pendingState == State.SHOWN) {
            requestShowImmediately();
        } else if (pendingState == State.SHOWING) {
            requestShow();
        }
        pendingState = null;
    }

    void requestHide() {
        if (state == State.SHOWN) {
            state = State.HIDING;
            animator.animateHide();
        } else if (state == State.SHOWING) {
            pendingState = State.HIDING;
        } else {
            // From HIDING or HIDDEN the request is already satisfied, so any queued show is
            // dropped.
            pendingState = null;
        }
    }

    void requestHideImmediately() {
        if (state == State.SHOWN) {
            animator.hideImmediately();
            state = State.HIDDEN;
        } else if (state == State.SHOWING) {
            pendingState = State.HIDDEN;
        } else {
            pendingState = null;
        }
    }

    void requestShow() {
        if (state == State.HIDDEN) {
            state = State.SHOWING;
            animator.animateShow();
        } else if (state == State.HIDING) {
            pendingState = State.SHOWING;
        } else {
            // From SHOWN or SHOWING, any queued hide is dropped.
            pendingState = null;
        }
    }

    void requestShowImmediately() {
        if (state == State.HIDDEN) {
            animator.showImmediately();
            state = State.SHOWN;
        } else if (state == State.HIDING) {
            pendingState = State.SHOWN;
        } else {
            pendingState = null;
        }
    }

    /**
     * Reapplies only settled states. While HIDING or SHOWING, the running animation positions the
     * view.
     */
    void syncView() {
        if (state == State.HIDDEN) {
            animator.hideImmediately();
        } else if (state == State.SHOWN) {
            animator.showImmediately();
        }
    }
}
