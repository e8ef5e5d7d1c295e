/*
 * Chooses how app size is measured by API level: storage stats from O onward, otherwise the size
 * of the installed package file.
 */
package ru.pelraro.appmetricstracker.monitors.buildsize

import android.content.Context
import ru.pelraro.appmetricstracker.internal.utils.isAtLeastO
import ru.pelraro.appmetricstracker.monitors.common.StoragesInfoManager

internal class AppSizeInfoProviderFactory(
    private val context: Context
) {

    fun createProvider(): AppSizeInfoProvider {
        // This check keeps NewAppSizeInfoProvider, which requires API O, from being built on older
        // platforms.
        return if (isAtLeastO) {
            NewAppSizeInfoProvider(StoragesInfoManager(context))
        } else {
            OldAppSizeInfoProvider(context)
        }
    }
}
