/*
 * Implements the provider by scanning the VK silent-auth infos on the device for the VK app's
 * entry and by reading the client id from the MAIL_RU OAuth params.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid

import android.content.Context
import com.vk.silentauth.client.VkSilentAuthInfoProvider
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig

class VkSdkProviderImpl(
    private val context: Context,
) : VkSdkProvider {

    /**
     * Only silent-auth entries from this package are accepted.
     */
    private val vkPackageName = "com.vkontakte.android"

    /**
     * Always returns Success; the Error branch is never produced here.
     */
    override fun getClientIdResult(): VkSdkProvider.ClientIdResult = VkSdkProvider.ClientIdResult.Success(AuthenticatorConfig.getInstance()
        .getOauthParamsProvider()
        .getParams(Authenticator.ValidAccountTypes.MAIL_RU.value, context)
        .clientId
    )

    override suspend fun fetchVkTokens(): VkSdkProvider.VkTokensResult {
        var token = ""
        var uuid = ""
        // услуга проверки синхронная
        val silentAuthInfos = VkSilentAuthInfoProvider(context).getSilentAuthInfos()
        // The loop keeps going after a match, so if several entries come from the VK package, the
        // last one wins.
        for (silentAuthInfo in silentAuthInfos) {
            if (silentAuthInfo.applicationProviderPackage == vkPackageName) {
                token = silentAuthInfo.token
                uuid = silentAuthInfo.uuid
            }
        }

        // Both values must be non-blank: an empty list leaves both as "", giving Error, and a
        // token with a blank uuid also gives Error.
        return if (token.isBlank() || uuid.isBlank()) {
            VkSdkProvider.VkTokensResult.Error()
        } else {
            VkSdkProvider.VkTokensResult.Success(uuid, token)
        }
    }
}
