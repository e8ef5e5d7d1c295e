/*
 * Builds a uniform client id and redirect URL pair for an OAuth service by reading both values
 * from that provider's SDK or manager object.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.oauth.ok.VkOkOauthManager
import com.vk.oauth.sber.VkSberOauthManager
import ru.pelraro.auth.sdk.MailRuAuthSdk

data class OAuthParams(val clientId: String, val redirectUrl: String) {
    companion object {
        /**
         * Handles only MAILRU, OK, ESIA and SBER; any other service, such as FAKE_VK, throws
         * IllegalStateException through error().
         */
        fun createOAuthParams(context: Context, service: VkOAuthService): OAuthParams {
            return when (service) {
                // Both MAILRU values come from the current oAuthParams of the MailRuAuthSdk
                // singleton, so that SDK must already hold its parameters when this runs.
                VkOAuthService.MAILRU -> OAuthParams(
                    clientId = MailRuAuthSdk.getInstance().oAuthParams.clientId,
                    redirectUrl = MailRuAuthSdk.getInstance().oAuthParams.redirectUrl
                )
                // OK, ESIA and SBER read their values through the passed context.
                VkOAuthService.OK -> OAuthParams(
                    clientId = VkOkOauthManager.getAppId(context),
                    redirectUrl = VkOkOauthManager.getOkRedirectUri()
                )
                VkOAuthService.ESIA -> OAuthParams(
                    clientId = VkEsiaOauthManager.getEsiaClientId(context),
                    redirectUrl = VkEsiaOauthManager.getEsiaRedirectUrl(context)
                )
                VkOAuthService.SBER -> OAuthParams(
                    clientId = VkSberOauthManager.getCliendId(context),
                    redirectUrl = VkSberOauthManager.getRedirectUri(context)
                )
                else -> error("Unsupported service $service")
            }
        }
    }
}
