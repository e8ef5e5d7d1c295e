/*
 * Decides when a view has stayed at least a given fraction on screen for a given time, and reports
 * that once. start keeps a weak reference to the view, checks immediately and then registers a
 * check on a Repeater whose interval equals the required duration. Each check samples the visible
 * percent and restarts the timer whenever the view is not visible enough. After the report, or
 * once the view is gone, stop unregisters the check, and reported keeps start from running again.
 */
package ru.pelraro.ads.ui.folder.tracking

import android.graphics.Rect
import android.view.View
import java.lang.ref.WeakReference

/**
 * Трэкер видимости
 */
class ViewabilityTracker(viewability: Viewability) {
    private val minVisibleRatio = viewability.visibleRatio
    private val minVisibleDurationMs = viewability.durationMs
    private var repeater: Repeater
    /**
     * 0 means there has been no visible sample yet.
     */
    private var visibleSince: Long = 0
    private var visible = false
    private var tracking = false
    private var started = false
    private var reported = false
    private var viewRef: WeakReference<View?>? = null
    private var listener: ViewabilityListener? = null
    private val checkRunnable = Runnable { checkVisibility() }

    init {
        val intervalSeconds = minVisibleDurationMs / 1000F
        // A 1000 ms duration reuses the shared repeater; any other value, e.g. 2000, gets its own
        // repeater ticking every 2000 ms.
        repeater = if (intervalSeconds == 1F) {
            Repeater.getDefault()
        } else {
            Repeater.createWithInterval((intervalSeconds * 1000F).toInt())
        }
    }

    private fun setVisible(visible: Boolean) {
        if (this.visible != visible) {
            this.visible = visible
        }
    }

    fun checkVisibility() {
        val view = viewRef?.get()

        if (view == null) {
            stop()
            return
        }

        // Compared in percent: getVisiblePercent returns 0..100, so visibleRatio (0..1) is scaled
        // to that range.
        setVisible(getVisiblePercent(view) >= minVisibleRatio * 100.0)

        if (reported) {
            return
        }

        if (!visible) {
            // One insufficiently visible sample resets the timer, so visibility must hold across
            // consecutive checks.
            visibleSince = 0
            return
        }

        val now = System.currentTimeMillis()
        if (visibleSince == 0L) {
            visibleSince = now
        }

        // E.g. with 1000 ms, a visible check at start sets visibleSince, and the next tick about
        // 1000 ms later meets the limit; with 0 ms the very first check reports.
        if (now - visibleSince >= minVisibleDurationMs) {
            stop()
            reported = true
            notifyShown()
        }
    }

    fun start(view: View) {
        // A call is ignored while tracking is running, and always after a report.
        if (tracking || reported) {
            return
        }

        tracking = true
        visibleSince = 0
        viewRef = WeakReference(view)

        if (!started) {
            started = true
        }

        checkVisibility()

        if (!reported) {
            repeater.register(checkRunnable)
        }
    }

    fun stop() {
        visible = false
        tracking = false
        repeater.unregister(checkRunnable)
        viewRef = null
    }

    private fun notifyShown() {
        listener?.onShow()
    }

    fun setListener(viewabilityListener: ViewabilityListener) {
        listener = viewabilityListener
    }

    interface ViewabilityListener {
        fun onShow()
    }

    class Viewability {
        companion object {
            const val DEFAULT_ALPHA: Float = 0.5F
            const val DEFAULT_VISIBLE_RATIO: Float = 1.0F * DEFAULT_ALPHA
        }

        var durationMs: Long = 0
        var visibleRatio: Float = DEFAULT_VISIBLE_RATIO
    }

    companion object {
        /**
         * Определяет процентную видимость view.
         *
         * @param view view у которого надо проверить процент видимости.
         * @return процент видимости (от 0.0 до 100.0)
         */
        fun getVisiblePercent(view: View?): Double {
            return run {
                if (view == null) {
                    return@run 0.0
                }
                if (view.visibility != View.VISIBLE ||
                    view.parent == null ||
                    view.alpha < Viewability.DEFAULT_ALPHA
                ) {
                    return@run 0.0
                }
                if (!view.isAttachedToWindow) {
                    return@run 0.0
                }

                val width = view.width
                val height = view.height
                if (height <= 0 || width <= 0) return@run 0.0

                val visibleArea = Rect()
                if (view.getGlobalVisibleRect(visibleArea)) {
                    val visibleHeight = visibleArea.height()
                    val visibleWidth = visibleArea.width()
                    // Divides the visible rect area by the full area and scales it to percent: a
                    // 200x100 view with a 200x50 visible rect gives 10000 / 200 = 50.0.
                    return@run ((visibleWidth * visibleHeight).toDouble()) / (((width * height).toDouble()) / 100)
                }
                return@run 0.0
            }
        }
    }
}
