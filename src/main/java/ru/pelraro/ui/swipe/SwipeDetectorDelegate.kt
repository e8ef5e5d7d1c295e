package ru.pelraro.ui.swipe

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Finds swipes over a view: once a move passes the touch slop the gesture is taken over, and when
 * the finger lifts the direction picks the callback.
 */
class SwipeDetectorDelegate {

    private val callbacks = mutableListOf<SwipeCallbacks>()
    private var touchSlop = DEFAULT_SLOP
    private var downX = 0f
    private var downY = 0f
    private var tracking = false

    fun onLayout(view: View) {
        touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop * SLOP_FACTOR
    }

    fun addCallbacks(callback: SwipeCallbacks) {
        callbacks.add(callback)
    }

    fun setCallbacks(callback: SwipeCallbacks) {
        callbacks.clear()
        callbacks.add(callback)
    }

    fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                tracking = false
            }
            MotionEvent.ACTION_MOVE -> {
                val direction = directionOf(event)
                tracking = direction != null && callbacks.any { it.handles(direction) }
            }
        }
        return tracking
    }

    fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        if (event.actionMasked == MotionEvent.ACTION_UP && tracking) {
            tracking = false
            val direction = directionOf(event) ?: return true
            callbacks.firstOrNull { it.dispatch(direction) }
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) tracking = false
        return tracking
    }

    private fun directionOf(event: MotionEvent): SwipeCallbacks.Direction? {
        val dx = event.x - downX
        val dy = event.y - downY
        return when {
            abs(dx) > touchSlop && abs(dx) > abs(dy) ->
                if (dx < 0) SwipeCallbacks.Direction.LEFT else SwipeCallbacks.Direction.RIGHT
            -dy > touchSlop && abs(dy) > abs(dx) -> SwipeCallbacks.Direction.UP
            else -> null
        }
    }

    private companion object {
        const val DEFAULT_SLOP = 24f
        const val SLOP_FACTOR = 3f
    }
}
