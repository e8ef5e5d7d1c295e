/*
 * Supplies the conversion of successful responses to R, plus the auth outcome for recognised 403
 * bodies, which by default is an error built from the session provider's no-auth info.
 */
package ru.pelraro.network.response

import ru.pelraro.network.NoAuthInfo
import ru.pelraro.network.api.SessionProvider
import ru.pelraro.network.processor.AuthResult
import ru.pelraro.network.processor.NetworkResponse

abstract class TornadoResponseProcessorDelegate<R> {
    abstract fun convert(response: NetworkResponse.Success): R

    open fun createAuthResult(body: String, sessionProvider: SessionProvider<NoAuthInfo>): AuthResult<R, NoAuthInfo> {
        return AuthResult.Error(sessionProvider.getNoAuthInfo())
    }
}
