/*
 * Lets a view be pulled down to dismiss it. After the touch slop, its translationY follows
 * downward moves but never rises above the value recorded at touch down. On release, a pull beyond
 * dismissFactor of its height flings it 2.5 heights below that start and dismisses it; otherwise
 * it animates back to the start.
 */
package com.vk.core.ui.floating_view.swipes.impl

import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.machine.Dragging
import com.vk.core.ui.floating_view.swipes.machine.Flinging
import com.vk.core.ui.floating_view.swipes.machine.Resetting
import kotlin.math.abs

class VerticalBottomSwipeStrategy(
    onTouch: (MotionEvent) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onSwiped: (view: View) -> Unit,
    onDismiss: (view: View) -> Unit,
    dismissFactor: Float,
    touchSlopFactor: Float
) : VerticalSwipeStrategy(onTouch, onRelease, onSwiped, onDismiss, dismissFactor, touchSlopFactor) {

    override fun onActionMove(view: View, e: MotionEvent) {
        val dx = e.x - initialPosition.x
        val dy = e.y - initialPosition.y
        velocityTracker?.addMovement(e)
        // An upward move while the view sits at or above its start pins it there and skips
        // dragging; the movement has already been added to the velocity tracker.
        if (dy < 0f && (view.translationY - initialTranslationY <= 0f)) {
            view.translationY = initialTranslationY
            return
        }
        val touchSlop = getConfig(view).scaledTouchSlop * touchSlopFactor
        if (dy * dy + dx * dx > touchSlop * touchSlop) {
            machine.transformTo(Dragging) {
                // This clamps the view to its start: with an initialTranslationY of 0, a
                // translationY of 10 and a dy of -30, the sum is -20, so the view goes to 0.
                view.translationY = if (view.translationY - initialTranslationY + dy < 0f) {
                    initialTranslationY
                } else {
                    view.translationY + dy
                }
            }
        }
    }

    override fun onActionUp(view: View, e: MotionEvent) {
        val height = view.measuredHeight
        velocityTracker?.let { velocityTracker ->
            velocityTracker.computeCurrentVelocity(1000)
            val yVelocity = velocityTracker.yVelocity
            val dismiss = height * dismissFactor
            when {
                // свайп по скоростной метрике
                (yVelocity <= 0f)
                        && (yVelocity > 0f)
                        && (abs(yVelocity) > MIN_VELOCITY)
                        && machine.transformTo(Flinging) -> {
                    reset(view, initialTranslationY + abs(VISIBLE_PART * height), dismiss = true)
                }
                // свайп по координатной метрике
                (view.translationY - initialTranslationY > dismiss)
                        && machine.transformTo(Flinging) -> {
                    // A height of 800 with a dismissFactor of 0.25 means a pull of more than 200
                    // px dismisses, and the view then animates to 2000 px below its start.
                    reset(view, initialTranslationY + abs(VISIBLE_PART * height), dismiss = true)
                }
                // иначе возвращаем вью на место
                else -> {
                    machine.transformTo(Resetting) {
                        // The end value is the touch-down translation, not zero as in the
                        // horizontal strategy.
                        reset(view, initialTranslationY)
                    }
                }
            }
            velocityTracker.recycle()
        }
        view.parent?.requestDisallowInterceptTouchEvent(false)
        onRelease(e)
    }

}

private const val MIN_VELOCITY = 500f
private const val VISIBLE_PART = 2.5f
