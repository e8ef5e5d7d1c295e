package com.vk.silentauth.client

import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Delegates servicesProvider, token extension, app id and api version to original. updateCache's
 * default executor is created anew on each call that omits it.
 */
interface CachedSilentAuthInfoProvider : SilentAuthInfoProvider {
    /**
     * List of cached users
     */
    val cachedUsers: List<SilentAuthInfo>?

    /**
     * Original [SilentAuthInfoProvider]
     */
    val original: SilentAuthInfoProvider

    /**
     * There is no backing field, so reads and writes go straight to original and both always see
     * the same value.
     */
    override var servicesProvider: VkSilentAuthServicesProvider
        get() = original.servicesProvider
        set(value) {
            original.servicesProvider = value
        }

    /**
     * Forces update of the cache, asynchronous
     * @param timeout timeout of updating
     * @param executor the executor to work in
     * @param callback callback invoked when data is updated or timeout occurred. True indicated callback was invoked because of the cache was updated
     */
    fun updateCache(
        timeout: Long = TimeUnit.MINUTES.toMillis(2),
        executor: Executor = SuperappApiCore.executorProvider.newSingleThreadExecutor(
            "SAK_silent_auth_info_update_cache",
        ),
        callback: ((Boolean) -> Unit)? = null,
    ): Disposable

    /**
     * Clears cached data
     */
    fun clearCache()

    override fun sendExtendedHash(extendAccessTokenDataItems: List<VkExtendAccessTokenData>) {
        original.sendExtendedHash(extendAccessTokenDataItems)
    }

    override fun setAppId(appId: Int) {
        original.setAppId(appId)
    }

    override fun setApiVersion(apiVersion: String) {
        original.setApiVersion(apiVersion)
    }

    companion object
}
