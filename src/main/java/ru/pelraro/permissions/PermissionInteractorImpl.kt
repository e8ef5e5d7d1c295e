/*
 * Checks permission state with ContextCompat and turns each request into a CheckPermissions value
 * on its data channel. requestPermissions runs the caller's block on a fresh callbacks object and
 * registers it with PermissionsMap for a request code. It then publishes the value; the observing
 * presenter decides what to ask for. On destroy it clears PermissionsMap before the base teardown.
 */
package ru.pelraro.permissions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.permissions.PermissionInteractor.CheckPermissions

internal class PermissionInteractorImpl(private val application: Application) : Interactor(), PermissionInteractor {
    private val permissionChannel = dataChannel<CheckPermissions>()

    companion object {
        val isAtLeastAndroid13
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Returns true for an empty list and stops at the first permission not granted.
     */
    override fun hasPermissions(vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && isAtLeastAndroid13) {
                // На Android 13+ запись во внешнее хранилище считается разрешённой
                continue
            }
            if (ContextCompat.checkSelfPermission(application, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun requestPermissions(permissions: Array<out String>, callbacks: PermissionCallbacksDSL.() -> Unit) {
        val permissionCallbacks = PermissionCallbacksDSL()
        callbacks(permissionCallbacks)
        // The code returned here is what the system result is later matched by in the presenter.
        val requestCode = PermissionsMap.register(permissionCallbacks)

        getCheckPermissionsChannel().setValue(CheckPermissions(requestCode, permissions.toList(), permissionCallbacks))
    }

    override fun getCheckPermissionsChannel() = permissionChannel

    override fun onDestroy() {
        PermissionsMap.clear()
        super.onDestroy()
    }
}
