/*
 * Strategy that keeps the view still. Moves are ignored, and a reset takes zero time, starts at
 * zero and never touches the view. Lifting the finger only reports the release. The base class's
 * down handling still records the start point, asks the parent not to intercept, and calls
 * onTouch.
 */
package com.vk.core.ui.floating_view.swipes.impl

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy

class EmptySwipeStrategy(
    onTouch: (MotionEvent) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onSwiped: (view: View) -> Unit,
    onDismiss: (view: View) -> Unit,
    dismissFactor: Float,
    touchSlopFactor: Float
) : BaseSwipeStrategy(onTouch, onRelease, onSwiped, onDismiss, dismissFactor, touchSlopFactor) {
    override fun getResetDuration(): Long {
        return 0L
    }

    override fun getResetInitialPosition(view: View): Float {
        return 0f
    }

    override fun onResetAnimationUpdate(view: View, animator: ValueAnimator) {
        //none
    }

    override fun onActionMove(view: View, e: MotionEvent) {
        //none
    }

    override fun onActionUp(view: View, e: MotionEvent) {
        onRelease(e)
    }

}
