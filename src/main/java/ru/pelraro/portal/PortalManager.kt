/*
 * Contract for switching portal mode on and off, refreshing the portal, and querying its
 * availability, visibility, load and interaction state. Listeners registered through
 * addPortalModeListener receive a flag on each mode change.
 */
package ru.pelraro.portal

import ru.pelraro.portal.dual.ServiceModeResolver

interface PortalManager {

    fun addPortalModeListener(listener: PortalModeListener)

    /**
     * targetAppId defaults to null, so callers may activate the mode without naming an app.
     */
    fun activatePortalMode(targetAppId: String? = null)

    fun deactivatePortalMode()

    fun refreshPortal()

    fun isPortalAvailable(shouldCheckFeature: Boolean): Boolean
    fun isPortalVisible(): Boolean
    val isPortalLoaded: Boolean
    fun isPortalOpen(): Boolean
    val isPortalInteractive: Boolean
    val isServiceModeEnabled: Boolean
    fun isPhraseSupported(phrase: String?): Boolean

    val serviceModeResolver: ServiceModeResolver

    interface PortalModeListener {
        fun onPortalModeChanged(isPortalMode: Boolean)
    }
}
