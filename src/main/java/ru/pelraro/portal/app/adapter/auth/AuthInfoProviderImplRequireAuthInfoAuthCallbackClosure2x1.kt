/*
 * Bridges an AuthProvider callback to a suspended coroutine. On success it logs, caches the token
 * on the provider and resumes with it. On error it logs and resumes by throwing AuthInfoException
 * with the same text.
 */
package ru.pelraro.portal.app.adapter.auth

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo

class AuthInfoProviderImplRequireAuthInfoAuthCallbackClosure2x1(
        private val account: HostAccountInfo,
        private val provider: AuthInfoProviderImpl,
        private val continuation: Continuation<AccessTokenAuthInfo>):
        AuthProvider.AuthCallback<AccessTokenAuthInfo> {

    override fun onSuccess(authInfo: AccessTokenAuthInfo) {
        // Reads the provider's lateinit clientId and logger, so both must be set before this
        // callback fires or it throws.
        provider.logger.info("On success get access token for account = $account " +
                "and for clientId : ${provider.clientId}")
        // The token is cached before resuming, so code running after the suspension already finds
        // it stored.
        provider.accessTokenAuthInfo = authInfo
        continuation.resume(authInfo)
    }

    override fun onError() {
        val exceptionText = "On error get access token for account = $account " +
                "and for clientId : ${provider.clientId}"
        provider.logger.error(exceptionText)
        continuation.resumeWithException(AuthInfoException(exceptionText))
    }
}
