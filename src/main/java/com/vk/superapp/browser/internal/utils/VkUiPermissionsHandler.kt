/*
 * Declares a contract for requesting and checking mini-app permissions, with answers delivered
 * asynchronously as Observable booleans.
 */
package com.vk.superapp.browser.internal.utils

import io.reactivex.rxjava3.core.Observable

interface VkUiPermissionsHandler {

    /**
     * Each constant carries the string key that names that permission.
     */
    enum class Permissions(val key: String) {
        GEO("geo_data"),
        PHONE("phone_number"),
        EMAIL("email"),
        MICROPHONE("microphone");
    }

    fun addPermission(permission: Permissions): Observable<Boolean>

    fun hasPermissionAsync(permission: Permissions): Observable<Boolean>

    /**
     * The synchronous check remains only as a deprecated form of hasPermissionAsync.
     */
    @Deprecated("Use hasPermissionAsync", replaceWith = ReplaceWith("hasPermissionAsync(permission)"))
    fun hasPermission(permission: Permissions): Boolean
}
