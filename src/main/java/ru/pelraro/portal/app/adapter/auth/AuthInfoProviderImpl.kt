/*
 * Holds the client id and logger, both lateinit, and a volatile cached token that callbacks set.
 * Clearing the cache only nulls that token.
 */
package ru.pelraro.portal.app.adapter.auth

import ru.pelraro.portal.app.adapter.logger.Logger

open class AuthInfoProviderImpl : AuthInfoProvider {

    internal lateinit var clientId: String

    @Volatile
    internal var accessTokenAuthInfo: AccessTokenAuthInfo? = null

    internal lateinit var logger: Logger

    open fun clearCachedAuthInfo() {
        accessTokenAuthInfo = null
    }
}
