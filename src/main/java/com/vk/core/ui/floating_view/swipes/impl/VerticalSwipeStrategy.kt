/*
 * Vertical base for swipe strategies: reset animations start from the view's current translationY
 * and write each frame back to translationY over 250 ms. Touch handling is left to subclasses such
 * as VerticalBottomSwipeStrategy.
 */
package com.vk.core.ui.floating_view.swipes.impl

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy

abstract class VerticalSwipeStrategy(
    onTouch: (MotionEvent) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onSwiped: (view: View) -> Unit,
    onDismiss: (view: View) -> Unit,
    dismissFactor: Float,
    touchSlopFactor: Float
) : BaseSwipeStrategy(onTouch, onRelease, onSwiped, onDismiss, dismissFactor, touchSlopFactor) {

    override fun getResetDuration(): Long {
        return 250L
    }

    override fun getResetInitialPosition(view: View): Float {
        // This is read when the reset starts, so the animation begins wherever the drag left the
        // view.
        return view.translationY
    }

    override fun onResetAnimationUpdate(view: View, animator: ValueAnimator) {
        view.translationY = animator.animatedValue as Float
    }
}
