/*
 * Decides for each dual-mode service whether it runs in dual mode, based on whether portal mode is
 * active and whether the portal apps repository contains the service's id.
 */
package ru.pelraro.logic.portal

import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.dual.ServiceModeResolver
import ru.pelraro.portal.dual.ServiceWithDualMode
import ru.pelraro.portal.kit.PortalKit

class ServiceModeResolverImpl(
    private val portalManager: PortalManager,
    private val shouldShowDisabledServiceInMenu: Boolean
) : ServiceModeResolver {
    /**
     * Re-read from the repository on every access. The constructor flag selects all apps or only
     * the enabled ones.
     */
    private val portalApps: Map<String, AppAdapter>
        private get() = if (shouldShowDisabledServiceInMenu) {
            PortalKit.getAppsRepository().getAllApps()
        } else {
            PortalKit.getAppsRepository().getEnabledApps()
        }

    private fun hasPortalService(service: ServiceWithDualMode): Boolean {
        return portalApps.containsKey(service.portalServiceId)
    }

    /**
     * A service is in dual mode unless portal is active and has its app. Example: portal active
     * and "Calendar" present → false for CALENDAR.
     */
    override fun isServiceInDualMode(service: ServiceWithDualMode): Boolean {
        return !portalManager.isPortalLoaded || !hasPortalService(service)
    }
}
