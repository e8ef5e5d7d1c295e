/*
 * Caches passport data loaded through a pluggable data provider, which defaults to
 * OldPassportDataProvider. loadData fills the cache and records the load time. getCachedData
 * returns the cache as it is for other providers and applies a 30-second freshness window for
 * NewPassportDataProvider.
 */
package com.vk.auth.passport

import android.os.SystemClock
import io.reactivex.rxjava3.core.Single

open class VkBasePassportModel(
    private val dataProvider: VkPassportContract.DataProvider = OldPassportDataProvider()
) : VkPassportContract.Model {

    companion object

    /**
     * Volatile so that a write from the success callback is visible to reads on other threads.
     */
    @Volatile
    private var cachedData: VkPassportContract.PassportData? = null
    private var loadedAtMillis = -1L

    override fun getCachedData(): VkPassportContract.PassportData? {
        if (dataProvider !is NewPassportDataProvider) return cachedData
        // Data from the new provider is only considered valid for 30 seconds after loading
        val data = cachedData
        // elapsedRealtime is monotonic; for example, data loaded at 10000 ms is returned until
        // 40000 ms and null after that.
        return if (loadedAtMillis + 30000L >= SystemClock.elapsedRealtime() && data != null) data else null
    }

    override fun loadData(reload: Boolean): Single<out VkPassportContract.PassportData> {
        // Without reload, an existing cached value is returned at once and the load time is not
        // updated.
        return if (reload || cachedData == null) {
            dataProvider.loadData()
                .doOnSuccess { cachedData = it }
                .doOnSuccess { loadedAtMillis = SystemClock.elapsedRealtime() }
        } else {
            Single.just(cachedData!!)
        }
    }

    override fun wrapProfileData(profileProviderData: VkPassportContract.ProfileProviderData): VkPassportContract.PassportData {
        return dataProvider.wrapProfileData(profileProviderData)
    }

}
