/*
 * Checks that every given permission is granted; the single-permission form delegates to
 * hasPermissions.
 */
package ru.pelraro.permissions

/**
 * Контракт
 */
interface PermissionChecker {
    fun hasPermissions(vararg permissions: String): Boolean

    fun isPermissionGranted(permission: String): Boolean = hasPermissions(permission)
}
