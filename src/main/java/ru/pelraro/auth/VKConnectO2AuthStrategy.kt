/*
 * Plugs VK Connect into the ExternalO2AuthStrategy flow, passing the OAuth params provider
 * straight to the base class and overriding only the login-bundle step.
 */
package ru.pelraro.auth

import android.content.Context
import android.os.Bundle
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "VKConnectO2AuthStrategy", logLevel = Level.V)
class VKConnectO2AuthStrategy(params: OauthParamsProvider) : ExternalO2AuthStrategy(params) {

    // VK Connect adds nothing to the login bundle
    override fun prepareLoginBundle(context: Context, account: MailAccount, to: Bundle) {
    }

}
