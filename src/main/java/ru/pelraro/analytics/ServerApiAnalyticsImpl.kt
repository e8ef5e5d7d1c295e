/*
 * Translates server API auth events into MailAnalytics calls under different method names, keeping
 * the arguments unchanged.
 */
package ru.pelraro.analytics

import ru.pelraro.serverapi.Analytics

internal class ServerApiAnalyticsImpl(private val analytics: MailAnalytics) : Analytics {

    /**
     * api may be null and is forwarded as is.
     */
    override fun badSession(type: String, api: String?, tokenType: String) {
        analytics.noAuthError(type, api, tokenType)
    }

    override fun authCommandError(command: String) {
        analytics.authorizedCommandCompleteError(command)
    }

    override fun refreshToken(api: String, result: String) {
        analytics.refreshTokenEvent(api, result)
    }
}
