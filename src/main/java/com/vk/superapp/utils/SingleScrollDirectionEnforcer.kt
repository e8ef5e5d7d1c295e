/*
 * Watches the touches and scroll state of a RecyclerView so it can cancel a drag that starts
 * mostly across the layout's scroll axis. onInterceptTouchEvent records the active pointer's
 * position on down and pointer-down. While no drag is running, it also keeps each move's offset
 * from that position, and it never intercepts. onScrollStateChanged reads that offset at the
 * moment the state goes from idle to dragging, and calls stopScroll when the other axis dominates.
 * Both roles share these fields, so one instance must be registered as both listeners, as attach
 * does.
 */
package com.vk.superapp.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import kotlin.math.abs

/**
 * Restricts the drag of a RecyclerView to the direction its layout manager scrolls in.
 * When a drag starts and its dominant direction is the other one, the scroll is stopped.
 */
internal class SingleScrollDirectionEnforcer : OnScrollListener(), OnItemTouchListener {
    /**
     * Last state seen in onScrollStateChanged; while it is dragging, move events leave deltaX and
     * deltaY untouched, so they keep the offset that started the drag.
     */
    private var scrollState: Int = 0
    private var lastTouchX: Int = 0
    private var lastTouchY: Int = 0
    private var deltaX: Int = 0
    private var deltaY: Int = 0
    /**
     * Pointer whose movement is measured; it is replaced on each down and pointer-down, so the
     * newest finger is the one tracked.
     */
    private var activePointerId: Int = -1

    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel, e.g. 10.6 becomes 11.
                lastTouchX = (e.x + 0.5f).toInt()
                lastTouchY = (e.y + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // Skipped when the tracked pointer is absent or a drag is already running, which
                // freezes the deltas at the values that triggered the drag.
                if (index < 0 || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) return false

                val x = (e.getX(index) + 0.5f).toInt()
                val y = (e.getY(index) + 0.5f).toInt()
                // Offset from the start point, not from the previous move, e.g. down at (100,100)
                // then a move to (103,120) gives deltaX 3 and deltaY 20.
                deltaX = x - lastTouchX
                deltaY = y - lastTouchY
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = e.actionIndex
                activePointerId = e.getPointerId(index)
                lastTouchX = (e.getX(index) + 0.5f).toInt()
                lastTouchY = (e.getY(index) + 0.5f).toInt()
            }
        }
        // Always false, so RecyclerView still receives every event and starts its own drag.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        this.scrollState = newState
        // Only the transition from idle into dragging is checked; going from settling to dragging
        // is not.
        if (oldState == RecyclerView.SCROLL_STATE_IDLE
            && newState == RecyclerView.SCROLL_STATE_DRAGGING
        ) {
            val layoutManager = recyclerView.layoutManager ?: return
            val horizontalScroll = layoutManager.canScrollHorizontally()
            val verticalScroll = layoutManager.canScrollVertically()
            // Layouts that scroll both ways, or neither way, are left alone.
            if (horizontalScroll != verticalScroll) {
                // Example: a vertical list with deltaX 20 and deltaY 3 is stopped; equal deltas
                // keep scrolling.
                if (horizontalScroll
                    && abs(deltaY) > abs(deltaX)
                    || verticalScroll
                    && abs(deltaX) > abs(deltaY)
                ) {
                    recyclerView.stopScroll()
                }
            }
        }
    }

    companion object {
        /**
         * Attaches an enforcer to the given RecyclerView as touch and scroll listener.
         */
        fun attach(view: RecyclerView) {
            val enforcer = SingleScrollDirectionEnforcer()
            // The same instance goes into both listener lists because the touch side writes the
            // deltas that the scroll side reads.
            view.addOnItemTouchListener(enforcer)
            view.addOnScrollListener(enforcer)
        }
    }
}
