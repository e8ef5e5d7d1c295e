package com.vk.superapp.browser.utils

import android.Manifest

/** Published when the user granted device permissions to the mini app [appId]. */
data class VkUiPermissionGranted(
    val appId: Long,
    val permissions: List<String>
) {
    /** Device permissions under the names mini apps know them by. */
    enum class Permission(val permissionName: String, val androidPermissions: Set<String>) {
        CAMERA("camera", setOf(Manifest.permission.CAMERA)),
        LOCATION("location", setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));

        companion object {
            /** The mini-app names of the given system permissions; unknown ones are left out. */
            @JvmStatic
            fun parseAndroidPermissionsToVkUi(permissions: List<String>): List<String> =
                values().filter { p -> permissions.any { it in p.androidPermissions } }.map { it.permissionName }
        }
    }
}
