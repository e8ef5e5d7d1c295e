/*
 * Gets a fresh access token when the old one has expired by sending the stored exchange token in
 * an OAuth request. The three constructor lambdas supply the API manager, current user id and
 * OAuth host. They are called on each refresh rather than once, and by default they read the
 * superapp singletons. Every failure leaves refresh() as UnableToRefreshAccessTokenException, and
 * its isCritical flag depends on what went wrong.
 */
package com.vk.auth.refreshtoken

import com.vk.api.sdk.AccessTokenRefresher
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.exceptions.UnableToRefreshAccessTokenException
import com.vk.auth.internal.AuthLibBridge
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.bridges.superappAuth

/**
 * Performs an access token refresh using an exchange token.
 *
 * @see [VKAccessToken]
 */
class AccessTokenRefresherByExchangeToken(
    private val apiManagerProvider: () -> VKApiManager = { SuperappApiCore.apiManager },
    private val currentUidProvider: () -> UserId = { superappAuth.getAuth().userId },
    private val oauthHostProvider: () -> String = { SuperappApiCore.oauthHost },
) : AccessTokenRefresher {

    override fun refresh(): VKAccessToken {
        try {
            // A missing repository, a null token or a blank string such as "  " throws a critical
            // exception here. The catch below rethrows it and keeps it critical.
            val exchangeToken = AuthLibBridge.exchangeTokenRepository?.getExchangeToken()
                ?.takeIf(String::isNotBlank)
                ?: throw UnableToRefreshAccessTokenException(
                    isCritical = true,
                    "Unable to refresh access token: exchange token is null or empty",
                )
            // apiManagerProvider() is called twice, once for the app id and once to run the
            // request, so both calls rely on it returning the same manager.
            val authResult = AuthByExchangeToken(
                oauthHost = oauthHostProvider(),
                uid = currentUidProvider(),
                exchangeToken = exchangeToken,
                clientId = apiManagerProvider().config.appId,
                initiator = AuthByExchangeToken.Initiator.EXPIRED_TOKEN
            ).execute(apiManagerProvider())
            // The creation time comes from the local clock after the request returns, and
            // expiresIn is used as received.
            return VKAccessToken(
                authResult.uid,
                authResult.accessToken,
                authResult.secret,
                authResult.expiresIn,
                System.currentTimeMillis()
            )
        } catch (e: Exception) {
            // The result is critical only for an exchange-token error, an invalid-request error or
            // an already critical refresh exception. Network and other errors give a non-critical
            // one. The message and cause are kept.
            throw UnableToRefreshAccessTokenException(
                isCritical = e is AuthExceptions.ExchangeTokenException
                        || e is AuthExceptions.InvalidRequestException
                        || (e as? UnableToRefreshAccessTokenException)?.isCritical == true,
                message = e.message,
                cause = e
            )
        }
    }

    companion object {
        const val OAUTH_HOST_KEY = "oauthHost"
    }
}
