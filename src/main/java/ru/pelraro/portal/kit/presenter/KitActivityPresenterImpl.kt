/*
 * On each resume, reports the current screen view to the portal tracker.
 */
package ru.pelraro.portal.kit.presenter

import ru.pelraro.portal.kit.utils.PortalTrackerImpl

class KitActivityPresenterImpl(private val portalTracker: PortalTrackerImpl) : KitActivityPresenter {

    override fun onResume() {
        portalTracker.trackCurrentScreenView()
    }
}
