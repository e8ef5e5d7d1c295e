/*
 * Chains animations: when the observed animation ends, the held ValueAnimator is started.
 */
package ru.pelraro.uikit.animation

import android.animation.Animator
import android.animation.ValueAnimator

class RemoveViewAnimatorRemoveWithAnimationInlinedDoOnEndClosure2(private val animator: ValueAnimator) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // The parameter shadows the field, so the this. qualifier picks the held animator, not the
        // one that ended.
        this.animator.start()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
