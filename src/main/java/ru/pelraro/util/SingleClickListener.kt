/*
 * Drops clicks that arrive within 600 ms of the last accepted click and passes the rest to
 * onSingleClick.
 */
package ru.pelraro.util

import android.os.SystemClock
import android.view.View

abstract class SingleClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onSingleClick(v: View?)

    override fun onClick(v: View) {
        val current = SystemClock.elapsedRealtime()
        // Only accepted clicks reset the timer. With clicks at 1000, 1400 and 1700 ms, the second
        // is dropped and the third passes.
        if(current - lastClickTime > 600) {
            lastClickTime = current
            onSingleClick(v)
        }
    }
}
