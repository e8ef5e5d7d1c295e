/*
 * Wraps a WebView's touch handling so that vertical drags take part in nested scrolling with a
 * parent, and passes each adjusted event to defaultHandler. On down it resets the accumulated
 * offset and starts a vertical nested scroll. On move it offers the delta to the parent before and
 * after the WebView handles it, and shifts the event and the reference y by how far the view
 * itself moved. Up and cancel stop the nested scroll, and all nested-scrolling calls go to
 * delegate.
 */
package com.vk.superapp.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat

@SuppressLint("ClickableViewAccessibility")
internal class VkLinkWebViewScrollHandler(
    private val delegate: NestedScrollingChild
) : ScrollHandler, NestedScrollingChild by delegate {

    /**
     * Y of the previous event, corrected for the view's own movement; dy is measured from it.
     */
    private var prevTouchY: Int = 0
    /**
     * Sum of the view's on-screen shifts reported during this gesture; because the view itself
     * moved, event coordinates are shifted by this sum so the WebView sees a consistent position.
     */
    private var totalScrollOffset: Int = 0
    private val nestedScrollOffset = IntArray(2)
    private val nestedConsumed = IntArray(2)

    override fun onTouchEvent(ev: MotionEvent, defaultHandler: (MotionEvent) -> Boolean): Boolean {
        // A copy is made so the offsets below change only the event passed to defaultHandler, not
        // the caller's.
        val event = MotionEvent.obtain(ev)

        val action = event.actionMasked
        val yy = event.y.toInt()
        var result = false

        // The offset accumulated from nested scrolling is added to every event's coordinates.
        // It is reset only on ACTION_DOWN; resetting it on other events
        // would lose the effect of dispatchNestedScroll.
        if (action == ACTION_DOWN) {
            totalScrollOffset = 0
        }
        event.offsetLocation(0f, totalScrollOffset.toFloat())

        when (action) {
            ACTION_DOWN -> {
                result = defaultHandler(event)
                prevTouchY = yy
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            ACTION_MOVE -> {
                // A finger moving up gives a positive dy, e.g. prevTouchY 500 and yy 480 give 20.
                var dy = prevTouchY - yy
                if (dispatchNestedPreScroll(0, dy, nestedConsumed, nestedScrollOffset)) {
                    // The parent's pre-scroll share is removed, so only the remainder is reported
                    // later as unconsumed.
                    dy -= nestedConsumed[1]

                    // At this moment we have info about pre-scroll compensation
                    prevTouchY = yy - nestedScrollOffset[1]
                    event.offsetLocation(0f, -nestedScrollOffset[1].toFloat())
                    totalScrollOffset += nestedScrollOffset[1]
                }
                result = defaultHandler(event)
                // The dy left after the parent's pre-scroll is passed as the unconsumed distance,
                // so the parent can take it after the WebView has handled the event.
                if (dispatchNestedScroll(0, nestedScrollOffset[1], 0, dy, nestedScrollOffset)) {
                    // At this moment we have info about post scroll compensation
                    event.offsetLocation(0f, nestedScrollOffset[1].toFloat())
                    totalScrollOffset += nestedScrollOffset[1]
                    prevTouchY -= nestedScrollOffset[1]
                }
            }
            ACTION_UP, ACTION_CANCEL -> {
                result = defaultHandler(event)
                stopNestedScroll()
            }
        }
        return result
    }
}
