package com.vk.core.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** Facts of the app's own package. */
object PackageInfoProvider {
    /** The app's version code, or 0 when the package manager cannot tell. */
    @JvmStatic
    fun getAppVersionCode(context: Context): Int = try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
    } catch (e: Exception) {
        0
    }
}
