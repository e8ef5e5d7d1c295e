package com.vk.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Checks and asks for runtime permissions. A request is made through a headless fragment added to
 * the activity, which hands the user's answer to the callbacks and removes itself.
 */
object PermissionHelper {

    val requiredLocationPermissions: Array<String> = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)

    val locationPermissions: Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    val storagePermissions: Array<String> =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun getCameraReadPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    fun allPermissionGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Runs [onPermissionGranted] at once when [requiredPermissions] are held; otherwise asks for
     * [permissions] and then runs [onPermissionGranted] if the required ones were granted, or
     * [onPermissionDeclined]. Returns whether they were already held.
     */
    fun checkAndRequestPermissionsWithCallback(
        activity: Activity,
        requiredPermissions: Array<String>,
        permissions: Array<String>,
        descriptionText: String? = null,
        onPermissionGranted: () -> Unit,
        onPermissionDeclined: () -> Unit
    ): Boolean {
        if (allPermissionGranted(activity, requiredPermissions)) {
            onPermissionGranted()
            return true
        }
        request(activity, permissions) { denied ->
            if (allPermissionGranted(activity, requiredPermissions)) onPermissionGranted() else onPermissionDeclined()
        }
        return false
    }

    /**
     * Asks for [permissions] (the rationale texts are not shown: no rationale step), then runs
     * [onPermissionGranted] when all are held, else [onPermissionDeclined].
     */
    fun checkAndRequestPermissionsWithCallback(
        activity: Activity,
        permissions: Array<String>,
        rationaleTitleId: Int,
        rationaleMessageId: Int,
        onPermissionGranted: () -> Unit,
        onPermissionDeclined: () -> Unit
    ): Boolean = checkAndRequestPermissionsWithCallback(activity, permissions, permissions, null, onPermissionGranted, onPermissionDeclined)

    /** Runs [permissionedAction] once [permissions] are held, asking for them first (no rationale step). */
    fun checkAndRequestPermissionsWithCallback(
        context: Context,
        permissions: Array<String>,
        rationaleId: Int,
        resultDialogSubTitle: Int,
        permissionedAction: () -> Unit
    ) = checkAndRequestPermissionsWithCallbackWithoutRationale(context, permissions, permissionedAction)

    /** Asks for [permissions] with no explanation first; [grantedCallback] runs once all are held. */
    fun checkAndRequestPermissionsWithCallbackWithoutRationale(
        context: Context?,
        permissions: Array<String>,
        grantedCallback: () -> Unit
    ) {
        context ?: return
        if (allPermissionGranted(context, permissions)) {
            grantedCallback()
            return
        }
        val activity = context as? Activity ?: return
        request(activity, permissions) { denied -> if (denied.isEmpty()) grantedCallback() }
    }

    /** As above, with the text that would explain the request (not shown: no rationale) and a refusal callback. */
    fun checkAndRequestPermissionsWithCallbackWithoutRationale(
        context: Context?,
        permissions: Array<String>,
        rationaleRes: Int,
        grantedCallback: () -> Unit,
        deniedCallback: () -> Unit
    ) {
        context ?: return
        if (allPermissionGranted(context, permissions)) {
            grantedCallback()
            return
        }
        val activity = context as? Activity ?: return deniedCallback()
        request(activity, permissions) { denied -> if (denied.isEmpty()) grantedCallback() else deniedCallback() }
    }

    private fun request(activity: Activity, permissions: Array<String>, onResult: (List<String>) -> Unit) {
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null || fragmentActivity.supportFragmentManager.isStateSaved) {
            onResult(permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED })
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = permissions
        fragment.onResult = onResult
        fragmentActivity.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitNow()
    }

    /** Headless fragment that asks for the permissions once and reports the refused ones. */
    class RequestFragment : Fragment() {
        internal var permissions: Array<String> = emptyArray()
        internal var onResult: ((List<String>) -> Unit)? = null

        override fun onResume() {
            super.onResume()
            if (onResult == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else if (permissions.isNotEmpty()) {
                @Suppress("DEPRECATION")
                requestPermissions(permissions, REQUEST_CODE)
                permissions = emptyArray()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            val callback = onResult
            onResult = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            callback?.invoke(denied)
        }

        companion object {
            const val TAG = "vk_permission_request"
            private const val REQUEST_CODE = 0x7e5
        }
    }
}
