/*
 * Hides or shows the overlays of the list and toolbar layouts. Each is looked up on every call and
 * skipped if absent.
 */
package ru.pelraro.ui

import com.fly.app.mail.R
import ru.pelraro.uikit.view.FadableLayout

class FadeDelegate(private val activity: SlideStackActivity) {
    fun hideFadeLayers() {
        val overlay = activity.findViewById<FadableLayout>(R.id.fadable_recycler_view)
        overlay?.hideOverlay()
        val overlayToolbar = activity.findViewById<FadableLayout>(R.id.fadable_toolbar_layout)
        overlayToolbar?.hideOverlay()
    }

    fun showFadeLayers() {
        val overlay = activity.findViewById<FadableLayout>(R.id.fadable_recycler_view)
        overlay?.showOverlay()
        val overlayToolbar = activity.findViewById<FadableLayout>(R.id.fadable_toolbar_layout)
        overlayToolbar?.showOverlay()
    }
}
