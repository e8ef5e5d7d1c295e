/*
 * Function object that logs a successful reauthorization and then runs the wrapped callback.
 */
package ru.pelraro.portal.kit.auth

internal class PortalAuthManagerOnWebViewAuthFailedClosure(
        private val onUserReauthorized: () -> Unit
) : () -> Unit {
    override fun invoke() {
        PortalAuthManager.log.i("Successful reauthorized")
        onUserReauthorized()
    }
}
