package ru.pelraro.permissions

/**
 * Each handler defaults to a no-op, so a request can set only the ones it needs.
 */
class PermissionCallbacksDSL: PermissionCallbacks {
    private var granted: () -> Unit = { }
    private var denied: (permissions: List<String>) -> Unit = { }
    private var showRationale: (permissionRequest: PermissionRequest) -> Unit = { }
    private var neverAskAgain: (view: PermissionContract.View, permissions: List<String>) -> Unit = { _, _ -> }

    override fun onGranted() = granted()
    override fun onShowRationale(permissionRequest: PermissionRequest) = showRationale(permissionRequest)
    override fun onNeverAskAgain(view: PermissionContract.View, permissions: List<String>) = neverAskAgain(view, permissions)
    override fun onDenied(permissions: List<String>) = denied(permissions)

    /**
     * Calling a setter again replaces the earlier handler.
     */
    fun onGranted(func: () -> Unit) = setOnGranted(func)

    fun onDenied(func: (permissions: List<String>) -> Unit) = setOnDenied(func)

    fun onShowRationale(func: (permissionRequest: PermissionRequest) -> Unit) = setOnShowRationale(func)

    fun onNeverAskAgain(func: (view: PermissionContract.View, permissions: List<String>) -> Unit) = setOnNeverAskAgain(func)

    fun setOnDenied(func: (permissions: List<String>) -> Unit) {
        denied = func
    }

    fun setOnGranted(func: () -> Unit) {
        granted = func
    }

    fun granted(func: () -> Unit) = setOnGranted(func)

    fun setOnNeverAskAgain(func: (view: PermissionContract.View, permissions: List<String>) -> Unit) {
        neverAskAgain = func
    }

    fun setOnShowRationale(func: (permissionRequest: PermissionRequest) -> Unit) {
        showRationale = func
    }
}
