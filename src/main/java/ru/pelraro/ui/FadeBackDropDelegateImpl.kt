/*
 * Drives a fading overlay on a FadableLayout found by id in the activity, sizing it from the
 * status bar height. The height starts as the system status_bar_height dimension and is replaced
 * by setStatusBarHeight, which resizes and shows the overlay. clear hides it.
 */
package ru.pelraro.ui

import android.app.Activity
import androidx.annotation.IdRes
import ru.pelraro.ui.backdrop.FadeBackDropDelegate
import ru.pelraro.uikit.view.FadableLayout

open class FadeBackDropDelegateImpl(
        private val activity: Activity,
        @IdRes private val fadableLayoutId: Int,
        private val startFadeColor: Int,
        private val endFadeColor: Int
) : FadeBackDropDelegate {
    private var cachedLayout: FadableLayout? = null

    private var currentStatusBarHeight: Float =
            activity.resources.getDimensionPixelSize(
                    activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            ).toFloat()

    override fun setStatusBarHeight(statusBarHeight: Float) {
        currentStatusBarHeight = statusBarHeight
        val currentLayout = layout
        // Height is the status bar height times 2.8, truncated: 24px gives 67.2, so 67.
        currentLayout?.setOverlayHeight(getFadeAlpha().toInt())
        currentLayout?.showOverlay()
    }

    override fun getFadeView(): FadableLayout? = layout

    val layout: FadableLayout?
        get() {
            // Only a found layout is cached, so a failed lookup is retried on the next access.
            if (cachedLayout == null) {
                cachedLayout = activity.findViewById(fadableLayoutId)
            }
            return cachedLayout
        }

    override fun getFadeStart(): Int = endFadeColor
    override fun getFadeEnd(): Int = currentStatusBarHeight.toInt()
    override fun getFadeAlpha(): Float = currentStatusBarHeight * 2.8F
    override fun getBottomBarHeight(): Int = startFadeColor

    override fun clear() {
        layout?.hideOverlay()
    }

    companion object
}
