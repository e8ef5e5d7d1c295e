/*
 * Handles a failed auth-code refresh by logging the error, whose type is unconstrained, through
 * the owner and then reporting a detail-free failure to the callback.
 */
package ru.pelraro.portal.kit.auth

import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.auth.CodeAuthInfo

internal class PortalAuthProviderUpdateCodeAuthInfoClosure2(
    private val owner: PortalAuthProvider,
    private val callback: AuthProvider.AuthCallback<CodeAuthInfo>
) : Function1<Any?, Unit> {
    override fun invoke(error: Any?) {
        owner.logError("Code update error", error)
        callback.onError()
    }
}
