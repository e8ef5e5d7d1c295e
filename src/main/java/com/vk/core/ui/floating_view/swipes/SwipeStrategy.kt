/*
 * Contract that a touch handler drives with each down, move and up event on a view.
 */
package com.vk.core.ui.floating_view.swipes

import android.view.MotionEvent
import android.view.View

interface SwipeStrategy {
    fun onActionMove(view: View, e: MotionEvent)
    fun onActionDown(view: View, e: MotionEvent)
    fun onActionUp(view: View, e: MotionEvent)
}
