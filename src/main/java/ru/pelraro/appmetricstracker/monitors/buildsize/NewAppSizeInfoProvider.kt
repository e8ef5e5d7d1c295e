/*
 * Reports the app size as the appBytes value of the stats returned by StoragesInfoManager;
 * requires API O or higher.
 */
package ru.pelraro.appmetricstracker.monitors.buildsize

import android.os.Build
import androidx.annotation.RequiresApi
import ru.pelraro.appmetricstracker.monitors.common.StoragesInfoManager

@RequiresApi(Build.VERSION_CODES.O)
internal class NewAppSizeInfoProvider(
    private val storageManager: StoragesInfoManager
) : AppSizeInfoProvider {
    override val appSize: Long
        get() {
            return storageManager.queryStorageStats().appBytes
        }
}
