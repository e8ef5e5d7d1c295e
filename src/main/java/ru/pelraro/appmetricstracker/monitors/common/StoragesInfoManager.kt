/*
 * Reads storage usage statistics for this app's package on the device's primary storage volume.
 * The storage system services are fetched from the context lazily, on first use. queryStorageStats
 * then picks the primary volume and turns its UUID string into a UUID. It asks StorageStatsManager
 * for the stats of this package under the calling process's user.
 */
package ru.pelraro.appmetricstracker.monitors.common

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.storage.StorageManager
import android.os.storage.StorageVolume

import androidx.annotation.RequiresApi

import java.util.UUID

@RequiresApi(Build.VERSION_CODES.O)
class StoragesInfoManager(private val context: Context) {

    private val userHandle = Process.myUserHandle()

    private val storageStatsManagerLazy = lazy {
        context.getSystemService(StorageStatsManager::class.java)
    }

    private val storageManagerLazy = lazy {
        context.getSystemService(StorageManager::class.java)
    }

    private val storageManager: StorageManager
        get() = storageManagerLazy.value

    private val storageStatsManager: StorageStatsManager
        get() = storageStatsManagerLazy.value

    // Volumes without a UUID are treated as the default internal storage
    private fun StorageVolume.toRealUuid(): UUID =
        uuid?.let { UUID.fromString(it) } ?: StorageManager.UUID_DEFAULT

    fun queryStorageStats(): StorageStats {
        // first throws NoSuchElementException if no volume reports itself as primary; a primary
        // volume with a null uuid string maps to UUID_DEFAULT through toRealUuid.
        return storageManager.storageVolumes.first(StorageVolume::isPrimary).let { volume ->
            val packageStats = storageStatsManager.queryStatsForPackage(
                volume.toRealUuid(),
                context.packageName,
                userHandle
            )
            return packageStats
        }
    }

    companion object
}
