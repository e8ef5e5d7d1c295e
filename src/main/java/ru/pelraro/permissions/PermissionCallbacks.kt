/*
 * Declares the four outcomes a permission request reports to whoever asked.
 */
package ru.pelraro.permissions

interface PermissionCallbacks {
    fun onGranted()
    fun onShowRationale(permissionRequest: PermissionRequest)
    fun onNeverAskAgain(view: PermissionContract.View, permissions: List<String>)
    fun onDenied(permissions: List<String>)
}
