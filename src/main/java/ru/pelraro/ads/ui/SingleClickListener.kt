package ru.pelraro.ads.ui

import android.os.SystemClock
import android.view.View

// Ignores repeated clicks that arrive within CLICK_INTERVAL milliseconds of the last handled one.
internal abstract class SingleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0

    /**
     * Uses elapsedRealtime so wall-clock changes cannot block or unblock clicks. With a 600 ms
     * interval, clicks at 0, 500 and 700 ms fire at 0 and 700 only.
     */
    override fun onClick(v: View) {
        val now: Long = SystemClock.elapsedRealtime()
        if (now - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = now
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(view: View)

    companion object {
        private const val CLICK_INTERVAL: Long = 600
    }
}
