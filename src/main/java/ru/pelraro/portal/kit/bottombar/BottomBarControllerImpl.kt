/*
 * Relays a bottom bar's collapsing-animation callbacks to the listeners stored for whichever app
 * PortalKit reports as current. attachBottomBar registers the controller on the bar and
 * detachBottomBar removes it. The current app is read again on every callback, so a switch
 * mid-animation sends later callbacks to the new app's listeners.
 */
package ru.pelraro.portal.kit.bottombar

import ru.pelraro.portal.app.adapter.bottombar.BottomBarController
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.bottombar.AnimationType
import ru.pelraro.ui.bottombar.BottomBar

internal class BottomBarControllerImpl : BottomBarController, BottomBar.CollapsingListener {

    /**
     * An app id with no entry receives no callbacks.
     */
    private val listenersByAppId = hashMapOf<String, MutableList<BottomBar.CollapsingListener>>()
    private var bottomBar: BottomBar? = null

    override fun onAnimationStart() {
        listenersByAppId[PortalKit.currentAppId]?.forEach { listener -> listener.onAnimationStart() }
    }

    override fun onAnimationEnd() {
        listenersByAppId[PortalKit.currentAppId]?.forEach { listener -> listener.onAnimationEnd() }
    }

    override fun onAnimationUpdate(animatedFrame: Float, animationType: AnimationType) {
        listenersByAppId[PortalKit.currentAppId]?.forEach { listener -> listener.onAnimationUpdate(animatedFrame, animationType) }
    }

    /**
     * Only the latest bar is remembered, so detach before attaching another or the old bar keeps
     * calling this controller.
     */
    fun attachBottomBar(bar: BottomBar) {
        bottomBar = bar
        bar.addCollapsingListener(this)
    }

    fun detachBottomBar() {
        bottomBar?.removeCollapsingListener(this)
        bottomBar = null
    }
}
