package com.vk.log.internal.utils

import android.content.Context
import java.util.Locale

/** Facts about the device's display and language for the log header. */
class DeviceSettingsProvider {
    fun provide(context: Context): Map<String, String> {
        val metrics = context.resources.displayMetrics
        val config = context.resources.configuration
        return linkedMapOf(
            "screen" to "${metrics.widthPixels}x${metrics.heightPixels}",
            "density" to metrics.density.toString(),
            "font_scale" to config.fontScale.toString(),
            "locale" to Locale.getDefault().toString()
        )
    }
}
