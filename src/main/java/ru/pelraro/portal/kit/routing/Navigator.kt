/*
 * Declares the contract for opening portal apps and holding the kit view.
 */
package ru.pelraro.portal.kit.routing

import ru.pelraro.portal.kit.view.PortalKitView

interface Navigator {
    fun openApp(appId: String) // Asynchronous
    fun attachKitView(kitView: PortalKitView)
    fun detachKitView()
}
