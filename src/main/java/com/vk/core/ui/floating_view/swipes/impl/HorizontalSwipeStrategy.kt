/*
 * Lets a view be swiped sideways to dismiss it. Once past the touch slop, its translationX follows
 * the finger. On release, a fast fling or a drag beyond the dismiss distance sends it off to one
 * side and dismisses it; otherwise it animates back to zero. Moves go through the machine's
 * Dragging state, and release goes through Flinging or Resetting.
 */
package com.vk.core.ui.floating_view.swipes.impl

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy
import com.vk.core.ui.floating_view.swipes.machine.Dragging
import com.vk.core.ui.floating_view.swipes.machine.Flinging
import com.vk.core.ui.floating_view.swipes.machine.Resetting
import kotlin.math.abs
import kotlin.math.sign

class HorizontalSwipeStrategy(
    onTouch: (MotionEvent) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onSwiped: (view: View) -> Unit,
    onDismiss: (view: View) -> Unit,
    dismissFactor: Float,
    touchSlopFactor: Float
) : BaseSwipeStrategy(onTouch, onRelease, onSwiped, onDismiss, dismissFactor, touchSlopFactor) {

    override fun getResetDuration(): Long {
        return RESET_DURATION
    }

    override fun getResetInitialPosition(view: View): Float {
        return view.translationX
    }

    override fun onResetAnimationUpdate(view: View, animator: ValueAnimator) {
        view.translationX = animator.animatedValue as Float
    }

    override fun onActionMove(view: View, e: MotionEvent) {
        val dx = e.x - initialPosition.x
        val dy = e.y - initialPosition.y
        val touchSlop = getConfig(view).scaledTouchSlop * touchSlopFactor
        // Comparing squared lengths avoids a square root: a slop of 8 px times a factor of 1.5 is
        // 12, so a 9 by 9 px move (about 12.7) starts dragging.
        if (dy * dy + dx * dx > touchSlop * touchSlop) {
            machine.transformTo(Dragging) {
                view.translationX += dx
            }
            velocityTracker?.addMovement(e)
        }
    }

    override fun onActionUp(view: View, e: MotionEvent) {
        val width = view.measuredWidth
        val dismiss = width * dismissFactor
        // A width of 400 with a dismissFactor of 0.3 gives 120, so a translationX of -150 or 130
        // counts as past.
        val pastDismiss = (-dismiss > view.translationX) || (dismiss < view.translationX)
        velocityTracker?.let { velocityTracker ->
            velocityTracker.computeCurrentVelocity(1000)
            val xVelocity = velocityTracker.xVelocity
            // Velocity is in pixels per second, and the Flinging transition is only attempted when
            // the speed or the distance already qualifies.
            if ((abs(xVelocity) > MIN_VELOCITY || pastDismiss) && machine.transformTo(Flinging)) {
                // The target keeps the drag's side: a width of 400 at a translationX of -150
                // animates to -600, and at a translationX of 0 the sign is 0, so the target is 0.
                reset(view, sign(view.translationX) * width * VISIBLE_PART, true)
            } else {
                machine.transformTo(Resetting) {
                    reset(view)
                }
            }
            velocityTracker.recycle()
        }
        if (velocityTracker == null && pastDismiss) {
            val startPosition = sign(view.translationX) * width * VISIBLE_PART
            reset(view, startPosition, true)
        }
        view.parent?.requestDisallowInterceptTouchEvent(false)
        onRelease(e)
    }
}

private const val VISIBLE_PART = 1.5f
private const val RESET_DURATION = 250L
private const val MIN_VELOCITY = 700f
