/*
 * Adds to the manager a channel on which each request is published, as a request code, a list of
 * permissions and the callbacks.
 */
package ru.pelraro.permissions

import ru.pelraro.march.channel.DataChannel

/**
 * Interactor для проверки разрешений
 */
interface PermissionInteractor: PermissionManager {
    fun getCheckPermissionsChannel(): DataChannel<CheckPermissions>

    data class CheckPermissions(val requestCode: Int, val permissions: List<String>, val callbacks: PermissionCallbacks)
}
