/*
 * Adds requesting with a builder block of callbacks on top of checking; request simply forwards to
 * requestPermissions.
 */
package ru.pelraro.permissions

interface PermissionManager: PermissionChecker {
    fun requestPermissions(permissions: Array<out String>, callbacks: PermissionCallbacksDSL.() -> Unit)

    fun request(permissions: Array<out String>, callbacks: PermissionCallbacksDSL.() -> Unit) =
        requestPermissions(permissions, callbacks)
}
