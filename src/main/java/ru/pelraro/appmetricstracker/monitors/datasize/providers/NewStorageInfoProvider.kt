/*
 * Reports the app's storage use from the platform storage stats, available from API 26, splitting
 * it into data and cache and adding the two into a total.
 */
package ru.pelraro.appmetricstracker.monitors.datasize.providers

import android.os.Build
import androidx.annotation.RequiresApi
import ru.pelraro.appmetricstracker.internal.utils.isAtLeastS
import ru.pelraro.appmetricstracker.monitors.common.StoragesInfoManager

internal class NewStorageInfoProvider(
    private val storageManager: StoragesInfoManager
) : StorageInfoProvider {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun getStorageInfo(): AppStorageInfo {
        val storageStats = storageManager.queryStorageStats()
        // The platform's data bytes already include the cache, so the cache is subtracted here to
        // keep data and cache separate.
        val dataSize = storageStats.dataBytes - storageStats.cacheBytes
        // External cache bytes can only be queried from API 31, so on older versions only the
        // internal cache is counted.
        val cacheSize = storageStats.cacheBytes + if (isAtLeastS) storageStats.externalCacheBytes else 0
        return AppStorageInfo(
            dataBytes = dataSize,
            cacheBytes = cacheSize,
            summaryBytes = dataSize + cacheSize
        )
    }
}
