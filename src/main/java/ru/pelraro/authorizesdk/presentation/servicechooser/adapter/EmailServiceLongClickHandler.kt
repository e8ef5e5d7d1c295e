/*
 * Turns touch events on a service row into click and long-press callbacks, keeping the press start
 * in lastPressTime between calls. ACTION_DOWN stores the time and calls onServiceLongClick.
 * ACTION_UP calls onItemClicked only if the row is released within the system long-press timeout:
 * if that timeout were 500 ms, a 300 ms press clicks and a 700 ms press does not. Both UP and
 * CANCEL then call onRegisterClick.
 */
package ru.pelraro.authorizesdk.presentation.servicechooser.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import ru.pelraro.authorizesdk.presentation.servicechooser.ServiceChooserFragmentSDK

class EmailServiceLongClickHandler (
    private val longClickEvents: ServiceChooserFragmentSDK.OnLongClickEventsSdk,
    private val onItemClicked: (String) -> Unit
){
    private var lastPressTime = 0L

    fun handleTouch(v: View, event: MotionEvent, itemId: String) = with(event) {
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastPressTime = System.currentTimeMillis()
                longClickEvents.onServiceLongClick()
            }

            MotionEvent.ACTION_UP -> {
                // Only a press shorter than the long-press timeout counts as a click
                if (System.currentTimeMillis() - lastPressTime < ViewConfiguration.getLongPressTimeout()) {
                    onItemClicked(itemId)
                }
                longClickEvents.onRegisterClick()
                lastPressTime = Long.MAX_VALUE
            }

            MotionEvent.ACTION_CANCEL -> {
                longClickEvents.onRegisterClick()
                lastPressTime = Long.MAX_VALUE
            }
        }
    }

    /**
     * Click path for rows that use a normal click listener instead of raw touches.
     */
    fun handleClick(v: View, itemId: String) = onItemClicked(itemId)
}
