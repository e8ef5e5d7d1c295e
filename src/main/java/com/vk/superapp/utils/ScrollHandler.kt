package com.vk.superapp.utils

import android.view.MotionEvent

/**
 * Takes a view's touch events in place of its own handling; [defaultHandler] is the view's own
 * onTouchEvent, for the events the handler passes on.
 */
internal interface ScrollHandler {
    fun onTouchEvent(ev: MotionEvent, defaultHandler: (MotionEvent) -> Boolean): Boolean
}
