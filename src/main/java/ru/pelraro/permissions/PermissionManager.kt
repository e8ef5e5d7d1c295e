package ru.pelraro.permissions

interface PermissionManager: PermissionChecker {
    fun requestPermissions(permissions: Array<out String>, callbacks: PermissionCallbacksDSL.() -> Unit)

    /**
     * The short form the interactors use.
     */
    fun request(vararg permissions: String, callbacks: PermissionCallbacksDSL.() -> Unit) =
        requestPermissions(permissions, callbacks)
}
