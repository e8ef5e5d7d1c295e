package com.vk.core.drawable

import android.animation.ValueAnimator

/**
 * Передаёт текущее значение [animator] в [callback] при каждом шаге анимации.
 */
class AnimatedBorderDrawableCreateAnimatorClosure1x1(
    private val callback: (Float) -> Unit,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The value is read from the captured animator, not from the animation passed to this method.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback(animator.animatedValue as Float)
    }
}
