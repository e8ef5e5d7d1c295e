/*
 * Holds at most one of two bottom-bar variants, picked when initBottomBars runs, and forwards
 * calls to it. In portal mode only the portal bar is built. Counter updates and refreshes then
 * reach the host activity, while toolbar, positionable view, back press, destroy, resume and state
 * calls give null or false, or do nothing. Otherwise the non-portal bar receives every call except
 * refreshPortalBar. Calls made before initBottomBars find both fields null and have no effect.
 */
package ru.pelraro.ui.fragments.mailbox.bottombar

import android.app.Activity
import android.os.Bundle
import ru.pelraro.config.Configuration
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.PositionableView
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBar

class BottomBarDispatcher {

    private var nonPortalBottomBar : NonPortalBottomBar? = null
    private var portalModeBottomBar : PortalModeBottomBar? = null

    /**
     * Builds only the variant that matches isPortalMode; the other field keeps whatever value it
     * already had.
     */
    fun initBottomBars(
            activity: Activity,
            snackbarUpdater: SnackbarUpdater,
            presenterFactory: PresenterFactory,
            isPortalMode: Boolean,
            configuration: Configuration) {
        if (isPortalMode) {
            portalModeBottomBar = PortalModeBottomBar(activity)
        } else {
            nonPortalBottomBar = NonPortalBottomBar(activity, snackbarUpdater, presenterFactory, configuration)
        }
    }

    fun updateCounter(counter: Long) {
        nonPortalBottomBar?.updateCounter(counter)
        portalModeBottomBar?.updateCounter(counter)
    }

    fun getBottomToolBar(): BottomToolBar? = nonPortalBottomBar?.bottomToolBar

    fun getPositionableView(): PositionableView? = nonPortalBottomBar?.positionableView

    fun refreshPortalBar() {
        portalModeBottomBar?.dispatchUpdate()
    }

    /**
     * True only when a non-portal bar exists and reports the back press as handled; in portal mode
     * this is always false.
     */
    fun handleBackPressed() = nonPortalBottomBar?.handleBackPressed() == true

    fun destroy() {
        nonPortalBottomBar?.destroy()
    }

    fun resume() {
        nonPortalBottomBar?.resume()
    }

    /**
     * Restoring means attaching the non-portal toolbar to the activity, which receives the
     * possibly null bundle.
     */
    fun restoreState(activity: Activity, savedInstanceState: Bundle?) {
        nonPortalBottomBar?.attachToActivity(activity, savedInstanceState)
    }

    fun saveState(outState: Bundle) {
        nonPortalBottomBar?.saveState(outState)
    }
}
