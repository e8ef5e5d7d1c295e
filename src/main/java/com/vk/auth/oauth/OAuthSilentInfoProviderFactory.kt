/*
 * Hands out silent-auth info providers per OAuth service. A provider is created only for a service
 * that is listed as supported and whose library class loads. The first non-null provider is cached
 * per service, and get wraps it in a new VkOneTimeCacheSilentAuthInfoProvider on each call.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.silentauth.client.SilentAuthInfoProvider
import com.vk.silentauth.client.VkOneTimeCacheSilentAuthInfoProvider
import com.vk.superapp.core.utils.VKCLogger

internal object OAuthSilentInfoProviderFactory {

    private val providerCache = HashMap<VkOAuthService, SilentAuthInfoProvider>(1)

    private val supportedServices = setOf(
        VkOAuthService.MAILRU
    )

    private val providerFactories = createProviderFactories()

    /**
     * Built once when the object is initialised, so a library class that was missing at that point
     * is never picked up later.
     */
    private fun createProviderFactories() = linkedMapOf<VkOAuthService, (Context) -> SilentAuthInfoProvider?>().apply {
        supportedServices.filter { OAuthLibsInfo.isDependencyAdded(it) }.forEach { service ->
            when (service) {
                VkOAuthService.MAILRU -> {
                    this[VkOAuthService.MAILRU] = MailRuProviderFactory.factory
                }
                else -> {
                    VKCLogger.e("Unknown provider $service")
                }
            }
        }
    }

    fun get(vkOAuthService: VkOAuthService, context: Context): CachedSilentAuthInfoProvider? {
        // When a factory returns null nothing is cached, so the next call runs the factory again.
        // An unsupported or absent service returns null.
        val provider = providerCache[vkOAuthService] ?: providerFactories[vkOAuthService]?.invoke(context)?.also {
            providerCache[vkOAuthService] = it
        } ?: return null
        return VkOneTimeCacheSilentAuthInfoProvider(provider)
    }
}
