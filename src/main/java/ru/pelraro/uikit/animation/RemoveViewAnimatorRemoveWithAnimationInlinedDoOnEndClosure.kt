/*
 * An animator listener that removes the given view from its container when the animation ends,
 * using removeViewHidingEmpty. It ignores the start, cancel and repeat callbacks.
 */
package ru.pelraro.uikit.animation

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class RemoveViewAnimatorRemoveWithAnimationInlinedDoOnEndClosure(private val animator: RemoveViewAnimator,
                              private val container: ViewGroup,
                              private val view: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled animation still
     * removes the view.
     */
    override fun onAnimationEnd(animator: Animator) {
        this.animator.removeViewHidingEmpty(container, view)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
