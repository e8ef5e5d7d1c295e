/*
 * Resets the current service by having the fragments manager restore its fragments.
 */
package ru.pelraro.portal.kit.view

import ru.pelraro.portal.kit.PortalKitFragmentsManager

class CurrentServiceHostImpl(
    private val fragmentsManager: PortalKitFragmentsManager
) : CurrentServiceHost {

    override fun resetService() {
        fragmentsManager.restoreFragments()
    }
}
