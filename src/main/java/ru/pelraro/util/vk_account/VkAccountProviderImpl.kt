/*
 * Asks VkSilentAuthInfoProvider for every silent-auth entry and returns the last one whose
 * provider package is the VK app's package, or null if none matches.
 */
package ru.pelraro.util.vk_account

import android.content.Context
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.VkSilentAuthInfoProvider

class VkAccountProviderImpl constructor(
    context: Context
) : VkAccountProvider {

    private val appContext = context
    private val vkPackageName = "com.vkontakte.android"

    override suspend fun fetchSilentAuthInfo(): SilentAuthInfo? =
        VkSilentAuthInfoProvider(appContext).getSilentAuthInfos().lastOrNull { it.applicationProviderPackage == vkPackageName }
}
