/*
 * Reads this app's installed version code from the package manager, returning null if the package
 * info is null or the package name is not found.
 */
package ru.pelraro.appmetricstracker.monitors.buildsize

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

internal class AppVersionProvider(private val context: Context) {

    val versionCode: Long?
        get() {
            var versionCode: Long?
            return try {
                val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                )

                // Below P only the int versionCode exists; from P the long version code also
                // carries the major version bits.
                versionCode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    packageInfo?.versionCode?.toLong()
                } else {
                    packageInfo?.longVersionCode
                }

                versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
}
