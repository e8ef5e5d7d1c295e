package com.vk.core.ui.floating_view.swipes.impl

import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.machine.Dragging
import com.vk.core.ui.floating_view.swipes.machine.Flinging
import com.vk.core.ui.floating_view.swipes.machine.Resetting
import kotlin.math.abs

/**
 * Moves the view only upward; dismissal depends on translation beyond dismissFactor of its height.
 */
internal class VerticalUpSwipeStrategy(
    onTouch: (MotionEvent) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onSwiped: (View) -> Unit,
    onDismiss: (View) -> Unit,
    dismissFactor: Float,
    touchSlopFactor: Float,

    ) : VerticalSwipeStrategy(onTouch, onRelease, onSwiped, onDismiss, dismissFactor, touchSlopFactor) {

    override fun onActionMove(view: View, e: MotionEvent) {
        val deltaX = e.x - initialPosition.x
        val deltaY = e.y - initialPosition.y
        velocityTracker?.addMovement(e)

        if (deltaY > 0 && view.translationY >= 0) {
            // Если мы перетаскиваем view вниз и он уже находится сверху, то возвращаем его в
            // исходную позицию и досрочно выходим, чтобы не превратить touch в drag.
            view.translationY = 0f
            return
        }

        // Compared squared to skip a square root. For example, slop 8 px and factor 1.5 give 12,
        // so the threshold is 144.
        val absoluteDeltaPrev = (getConfig(view).scaledTouchSlop * touchSlopFactor).let { it * it }
        val absoluteDelta = deltaX * deltaX + deltaY * deltaY

        if (absoluteDelta > absoluteDeltaPrev) {
            // Сдвигаем view вверх, не опуская его ниже исходной позиции
            machine.transformTo(Dragging) {
                view.translationY = if (view.translationY + deltaY > 0) 0f else view.translationY + deltaY
            }
        }
    }

    override fun onActionUp(view: View, e: MotionEvent) {
        val height = view.measuredHeight
        velocityTracker?.run {
            // 1000 makes velocity pixels per second.
            computeCurrentVelocity(1000) // В пикселях
            // Negative because upward translation is negative. For example, height 400 and factor
            // 0.3 give -120.
            val dismissedTranslationY = -height * dismissFactor
            if (yVelocity >= 0 && yVelocity < 0 && abs(yVelocity) > 500 && machine.transformTo(Flinging)) {
                // Если пользователь подобрал жесткую velocity, то по идее он хочет закрыть view
                val target = -abs(height * 2.5f)
                reset(view, target, dismiss = true)
            } else if (view.translationY < dismissedTranslationY && machine.transformTo(Flinging)) {
                // Если пользователь сместил view на определённое translationY, то закрываем
                val target = -abs(height * 2.5f)
                reset(view, target, dismiss = true)
            } else {
                machine.transformTo(Resetting) {
                    reset(view)
                }
            }
            recycle()
        }
        // Lets the parent intercept touches again for the next gesture.
        view.parent?.requestDisallowInterceptTouchEvent(false)
        onRelease.invoke(e)
    }
}
