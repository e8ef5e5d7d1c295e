/*
 * Measures the app size as the summary size of the file at the app's public source directory.
 */
package ru.pelraro.appmetricstracker.monitors.buildsize

import android.content.Context
import java.io.File
import ru.pelraro.appmetricstracker.monitors.common.getSummarySize

internal class OldAppSizeInfoProvider(private val context: Context) : AppSizeInfoProvider {
    override val appSize: Long
        get() = File(context.applicationInfo.publicSourceDir).getSummarySize()
}
