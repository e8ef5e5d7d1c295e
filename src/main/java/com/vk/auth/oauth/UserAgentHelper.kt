package com.vk.auth.oauth

import android.content.Context
import android.os.Build

/** The user agent the sign-in and platform requests send: app, version, system and device. */
object UserAgentHelper {

    @JvmStatic
    fun getUserAgent(context: Context): String {
        val versionName = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: "0"
        return "${context.packageName}/$versionName (Android ${Build.VERSION.RELEASE}; SDK ${Build.VERSION.SDK_INT}; ${Build.MANUFACTURER} ${Build.MODEL})"
    }
}
