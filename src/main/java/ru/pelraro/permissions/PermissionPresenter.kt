/*
 * Handles each request published on the interactor's channel, which it subscribes to on
 * construction. If everything is already granted it calls onGranted at once. Otherwise it reports
 * the permissions needing a rationale and asks the view for every missing one under the request's
 * code. onPermissionsResult takes the callbacks stored for that code. It sorts each denial into
 * denied or never-ask-again by whether a rationale would still be shown.
 */
package ru.pelraro.permissions

import android.content.pm.PackageManager

/**
 * Presenter для проверки разрешений
 */
internal class PermissionPresenter(private val view: PermissionContract.View,
                                   private val interactor: PermissionInteractor) : PermissionContract.Presenter {
    init {
        interactor.getCheckPermissionsChannel().observeValues { it.handleState() }
    }

    private fun PermissionInteractor.CheckPermissions.handleState() {
        // Each permission is checked on its own, so one missing permission does not hide the
        // others.
        val notGrantedPermissions = permissions.filterNot { interactor.hasPermissions(it) }

        if (notGrantedPermissions.isNotEmpty()) {
            val showRationale = mutableListOf<String>()
            val neverAskAgain = mutableListOf<String>()

            notGrantedPermissions.forEach {
                if (view.shouldShowRationale(it)) showRationale.add(it) else neverAskAgain.add(it)
            }

            if (showRationale.isNotEmpty())
                // The rationale callback fires just before the system request is made; the request
                // is not held back for it.
                callbacks.onShowRationale(PermissionRequest(view, showRationale, requestCode))

            view.requestPermissions(notGrantedPermissions, requestCode)
        } else {
            callbacks.onGranted()
        }
    }

    fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The callbacks may be null for an unknown code; results are still sorted, but nothing is
        // reported.
        val callbacks = PermissionsMap.takeCallbacks(requestCode)

        val neverAskAgain = mutableListOf<String>()
        val denied = mutableListOf<String>()
        var index = 0
        var permissionsGranted = true

        permissions.forEach {
            // grantResults is read in step with permissions. For example, [CAMERA, LOCATION] with
            // [GRANTED, DENIED] and a rationale still shown for LOCATION gives denied =
            // [LOCATION], so onDenied runs.
            if (grantResults[index++] == PackageManager.PERMISSION_DENIED) {
                if (!view.shouldShowRationale(it))
                    neverAskAgain.add(it)
                else
                    denied.add(it)
                permissionsGranted = false
            }
        }
        if (permissionsGranted) {
            callbacks?.onGranted()
        } else {
            // A mixed result can call both onDenied and onNeverAskAgain for one request.
            if (denied.isNotEmpty()) callbacks?.onDenied(denied)
            if (neverAskAgain.isNotEmpty()) callbacks?.onNeverAskAgain(view, neverAskAgain)
        }
    }
}
