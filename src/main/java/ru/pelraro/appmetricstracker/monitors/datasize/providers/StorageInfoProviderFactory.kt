/*
 * Picks a storage provider by API level: stats-based from API 26, directory-walking below it.
 */
package ru.pelraro.appmetricstracker.monitors.datasize.providers

import android.content.Context
import ru.pelraro.appmetricstracker.internal.utils.isAtLeastO
import ru.pelraro.appmetricstracker.monitors.common.StoragesInfoManager

class StorageInfoProviderFactory(
    private val context: Context
) {

    fun create(): StorageInfoProvider {
        // The new provider must only be built here, since its query needs API 26.
        return if (isAtLeastO) {
            NewStorageInfoProvider(StoragesInfoManager(context))
        } else {
            OldStorageInfoProvider(context)
        }
    }
}
