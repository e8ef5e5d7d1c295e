/*
 * Measures app storage by walking directories, for devices below API 26 where storage stats are
 * unavailable; the total is data plus external cache.
 */
package ru.pelraro.appmetricstracker.monitors.datasize.providers

import android.content.Context
import androidx.core.content.ContextCompat
import ru.pelraro.appmetricstracker.monitors.common.getSummarySize

@Suppress("BlockingMethodInNonBlockingContext")
internal class OldStorageInfoProvider(
    private val context: Context
) : StorageInfoProvider {

    override fun getStorageInfo(): AppStorageInfo {
        val dataDir = ContextCompat.getDataDir(context)
        // A missing data directory counts as zero bytes.
        val dataSize = dataDir?.getSummarySize() ?: 0
        // Only the external cache directories are counted, with unmounted (null) entries skipped;
        // the internal cache lies inside the data directory and is already counted there.
        val cacheSize = ContextCompat.getExternalCacheDirs(context)
            .filterNotNull()
            .sumOf { it.getSummarySize() }
        return AppStorageInfo(
            dataBytes = dataSize,
            cacheBytes = cacheSize,
            summaryBytes = dataSize + cacheSize
        )
    }
}
