/*
 * Presents a list of providers as a single provider. Lookups query each provider in list order and
 * concatenate the results under one shared timeout. Cancel, app id, API version and extended-hash
 * calls are forwarded to every provider.
 */
package com.vk.silentauth.client

import android.os.SystemClock
import com.vk.silentauth.SilentAuthInfo
import kotlin.math.max

/**
 * Combines multiple [SilentAuthInfoProvider] and allows requesting data in them
 */
class VkCombinedSilentAuthInfoProvider(
    private val providers: List<SilentAuthInfoProvider>,
) : SilentAuthInfoProvider {
    /**
     * Built once at construction from each provider's servicesProvider at that moment.
     */
    override var servicesProvider: VkSilentAuthServicesProvider =
        VkSilentAuthServicesProvider.Combined(providers.map { it.servicesProvider })

    /**
     * False when the list is empty.
     */
    override fun canUsersExist(): Boolean {
        return providers.any { it.canUsersExist() }
    }

    fun forEachProvider(f: (SilentAuthInfoProvider) -> Unit) {
        providers.forEach(f)
    }

    /**
     * Providers run in sequence and share one budget: with timeout 30000 and a first provider
     * taking 12000 ms, the second gets 18000; once elapsed time passes the timeout, max clamps
     * later providers to 0.
     */
    override fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo> {
        val startTime = SystemClock.elapsedRealtime()
        val data = mutableListOf<SilentAuthInfo>()
        providers.forEach { provider ->
            data += provider.getSilentAuthInfos(
                max(
                    0,
                    timeout - (SystemClock.elapsedRealtime() - startTime)
                )
            )
        }

        return data
    }

    override fun onCancelSilentAuth() {
        forEachProvider { it.onCancelSilentAuth() }
    }

    override fun sendExtendedHash(extendAccessTokenDataItems: List<VkExtendAccessTokenData>) {
        forEachProvider { it.sendExtendedHash(extendAccessTokenDataItems) }
    }


    override fun setApiVersion(apiVersion: String) {
        forEachProvider { it.setApiVersion(apiVersion) }
    }

    override fun setAppId(appId: Int) {
        forEachProvider { it.setAppId(appId) }
    }
}
