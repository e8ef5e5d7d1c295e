/*
 * Passes message text on to the portal activity's showInfoMessage.
 */
package ru.pelraro.portal.kit.view

import ru.pelraro.portal.kit.activity.PortalKitActivity

class ShowInfoMessageDelegate(
    private val activity: PortalKitActivity
) {

    fun showMessage(message: String) {
        activity.showInfoMessage(message)
    }
}
