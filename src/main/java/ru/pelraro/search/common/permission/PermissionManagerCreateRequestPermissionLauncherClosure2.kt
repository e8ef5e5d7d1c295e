/*
 * Activity counterpart of the fragment callback: a grant calls onGranted. A denial asks the
 * manager whether the activity can still show a rationale, which selects onDeniedPermanently or
 * onDenied. A null callback for the chosen case is skipped, so the denial is silently ignored.
 */
package ru.pelraro.search.common.permission

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Used for requesting permission from an activity.
 */
internal class PermissionManagerCreateRequestPermissionLauncherClosure2(
        private val manager: PermissionManager,
        private val activity: AppCompatActivity,
        private val onGranted: () -> Unit,
        private val onDenied: (() -> Unit)?,
        private val onDeniedPermanently: (() -> Unit)?
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            onGranted()
        } else {
            // Without a rationale available after a denial, the request is treated as permanent.
            if (manager.isPermanentlyDeniedActivity(activity)) {
                onDeniedPermanently?.invoke()
            } else {
                onDenied?.invoke()
            }
        }
    }
}
