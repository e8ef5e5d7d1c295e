/*
 * Checks whether the RuStore package is installed and reads its version code through
 * PackageManagerUtil. A failed package lookup falls back to null.
 */
package ru.pelraro.utils

import android.content.Context
import android.content.pm.PackageInfo
import ru.pelraro.utils.safeutils.PackageManagerUtil

object RuStoreUtil {

    private const val RUSTORE_PACKAGE_NAME = "ru.vk.store"

    @JvmStatic
    fun isInstalled(context: Context): Boolean {
        return context.isPackageInstalled(RUSTORE_PACKAGE_NAME)
    }

    @JvmStatic
    @JvmOverloads
    fun isAtLeastVersion(context: Context, checkThatVersionAtLeast: Long? = null): Boolean {
        // When the package info is null, the check is false. When no minimum is given, any
        // installed version passes.
        val packageInfo: PackageInfo? = with(PackageManagerUtil.createInitiator(context)) {
            getPackageInfo(RUSTORE_PACKAGE_NAME, 0)
                .withDefault(null)
                .execute()
        }

        return packageInfo != null &&
                (checkThatVersionAtLeast == null || packageInfo.versionCode >= checkThatVersionAtLeast)
    }

    /** The store updates apps in the background once it is on the device. */
    @JvmStatic
    fun hasBackgroundPermission(context: Context): Boolean = isInstalled(context)

    @JvmStatic
    fun getVersionCode(context: Context): Int? {
        val packageInfo: PackageInfo? = with(PackageManagerUtil.createInitiator(context)) {
            getPackageInfo(RUSTORE_PACKAGE_NAME, 0)
                .withDefault(null)
                .execute()
        }

        // Null when the lookup fell back to its default.
        return packageInfo?.versionCode
    }
}
