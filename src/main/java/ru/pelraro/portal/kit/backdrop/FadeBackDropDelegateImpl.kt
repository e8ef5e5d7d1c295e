/*
 * Supplies the backdrop's fade values and looks up the fadable overlay view by id in the activity.
 * The stored height starts from the platform's status_bar_height dimension. setStatusBarHeight
 * replaces it, then sizes and shows the overlay, and clear hides it.
 */
package ru.pelraro.portal.kit.backdrop

import android.app.Activity
import androidx.annotation.IdRes
import ru.pelraro.ui.backdrop.FadeBackDropDelegate
import ru.pelraro.ui.view.FadableLayout

class FadeBackDropDelegateImpl(
    private val activity: Activity,
    @IdRes private val fadableLayoutId: Int,
    private val startFadeColor: Int,
    private val endFadeColor: Int
) : FadeBackDropDelegate {

    private var statusBarHeight: Float = run {
        val statusBarResId =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        activity.resources.getDimensionPixelSize(statusBarResId).toFloat()
    }

    private var fadableLayout: FadableLayout? = null

    /**
     * The lookup is repeated on each call until the view is found, and then the result is cached.
     */
    override fun getFadeView(): FadableLayout? {
        if (fadableLayout == null) {
            fadableLayout = activity.findViewById(fadableLayoutId)
        }
        return fadableLayout
    }

    override fun getBottomBarHeight(): Int {
        return startFadeColor
    }

    override fun getFadeStart(): Int = endFadeColor

    override fun getFadeEnd(): Int = statusBarHeight.toInt()

    override fun setStatusBarHeight(statusBarHeight: Float) {
        this.statusBarHeight = statusBarHeight
        val fadeView = getFadeView()
        fadeView?.setOverlayHeight(getFadeAlpha().toInt())
        fadeView?.showOverlay()
    }

    /**
     * For example, a height of 24f gives 67.2f, which setStatusBarHeight truncates to 67.
     */
    override fun getFadeAlpha(): Float = statusBarHeight * 2.8f

    override fun clear() {
        getFadeView()?.hideOverlay()
    }
}
