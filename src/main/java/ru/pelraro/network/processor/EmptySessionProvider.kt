/*
 * Keeps one session in memory without any authorization. It starts with an empty SessionInfo, and
 * saveSession replaces it. Every session passes validation unchanged, and asking for NoAuthInfo
 * throws NotImplementedError.
 */
package ru.pelraro.network.processor

import ru.pelraro.network.NoAuthInfo
import ru.pelraro.network.api.SessionInfo
import ru.pelraro.network.api.SessionProvider

class EmptySessionProvider: SessionProvider<NoAuthInfo> {

    override var sessionInfo = SessionInfo("", null, emptyList(), emptyList())
        private set

    override fun saveSession(sessionInfo: SessionInfo) {
        this.sessionInfo = sessionInfo
    }

    override fun validateSession(sessionInfo: SessionInfo): SessionProvider.ValidationResult<NoAuthInfo> {
        return SessionProvider.ValidationResult.OK(sessionInfo)
    }

    override fun getNoAuthInfo(): NoAuthInfo = throw NotImplementedError()
}
