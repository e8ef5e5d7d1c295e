/*
 * Shows or hides an overlay on two fadable layouts of the portal activity, turning fade-out and
 * fade-in events into overlay calls on each layout.
 */
package ru.pelraro.ui.portal

import androidx.annotation.IdRes
import com.fly.app.mail.R
import ru.pelraro.ui.FadeListener
import ru.pelraro.ui.view.FadableLayout

class PortalFadeDelegate(private val activity: MailPortalActivity) : FadeListener {

    private val fadeViewIds = listOf(R.id.portal_content_fade, R.id.portal_background_fade)
    private val fadableLayouts =  HashMap<Int, FadableLayout>()

    override fun onFadeOut() {
        fadeViewIds.forEach {
            getFadableLayout(it)?.showOverlay()
        }
    }

    override fun onFadeIn() {
        fadeViewIds.forEach {
            getFadableLayout(it)?.hideOverlay()
        }
    }

    /**
     * Looks up the layout by id once and caches it. A missing view is not cached, so a later fade
     * looks it up again, and events that come before the view exists are skipped.
     */
    private fun getFadableLayout(@IdRes contentViewId: Int): FadableLayout? {
        var fadableView = fadableLayouts[contentViewId]
        if (fadableView == null) {
            fadableView = activity.findViewById(contentViewId)
            if (fadableView == null) return null
            fadableLayouts[contentViewId] = fadableView
        }
        return fadableView
    }
}
