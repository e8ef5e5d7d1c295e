/*
 * Routes the Boolean result of a permission request launched from a fragment to one of three
 * callbacks. A grant calls onGranted. A denial asks the manager whether the fragment can still
 * show a rationale, which picks between permanent and ordinary denial. A null optional callback
 * means nothing happens.
 */
package ru.pelraro.search.common.permission

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

/**
 * Used for requesting permission from a fragment.
 */
internal class PermissionManagerCreateRequestPermissionLauncherClosure(
        private val manager: PermissionManager,
        private val fragment: Fragment,
        private val onGranted: () -> Unit,
        private val onDenied: (() -> Unit)?,
        private val onDeniedPermanently: (() -> Unit)?
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            onGranted()
        } else {
            // A false rationale answer right after a denial is read as permanent denial.
            if (manager.isPermanentlyDeniedFragment(fragment)) {
                onDeniedPermanently?.invoke()
            } else {
                onDenied?.invoke()
            }
        }
    }
}
