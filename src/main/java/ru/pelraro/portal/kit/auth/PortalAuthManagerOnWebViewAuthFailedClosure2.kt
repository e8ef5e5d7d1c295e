/*
 * Singleton function object that only logs a failed reauthorization.
 */
package ru.pelraro.portal.kit.auth

internal object PortalAuthManagerOnWebViewAuthFailedClosure2 : () -> Unit {
    override fun invoke() {
        PortalAuthManager.log.w("Failed to reauthorize")
    }
}
