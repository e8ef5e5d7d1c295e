package com.vk.api.sdk.utils

import android.graphics.Point
import android.os.Build

/** The User-Agent of API requests: app, version, build, system and screen size. */
class DefaultUserAgent(
    private val userAgent: String,
    private val appVersion: String,
    private val appBuild: String,
    private val resolution: Point
) {
    fun stringify(): String =
        "$userAgent/$appVersion-$appBuild (Android ${Build.VERSION.RELEASE}; SDK ${Build.VERSION.SDK_INT}; " +
            "${Build.MANUFACTURER} ${Build.MODEL}; ${resolution.x}x${resolution.y})"
}
