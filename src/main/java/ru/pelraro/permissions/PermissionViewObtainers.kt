/*
 * Adapts a Fragment or a FragmentActivity to PermissionContract.View, so permission logic can
 * request permissions, ask whether a rationale should be shown and show messages without knowing
 * which host it runs in. Each factory returns an anonymous object that keeps the host and passes
 * every call on to it. The fragment variant uses the Fragment's own methods and the activity
 * variant uses ActivityCompat.
 */
package ru.pelraro.permissions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionViewObtainers {

    companion object {
        /**
         * Both adapters use this helper, so every message shows a long toast and then opens
         * settings through SystemNavigation.
         */
        private fun showMessage(context: Context, @StringRes message: Int) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            SystemNavigation.openSettings(context)
        }

        @JvmStatic
        fun fromFragment(fragment: Fragment): PermissionContract.View = object : PermissionContract.View {

            override fun requestPermissions(permission: List<String>, requestCode: Int) {
                fragment.requestPermissions(permission.toTypedArray(), requestCode)
            }

            override fun showMessage(@StringRes message: Int) {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so messages must be shown while it is attached.
                PermissionViewObtainers.showMessage(fragment.requireContext(), message)
            }

            override fun shouldShowRationale(permission: String): Boolean = fragment.shouldShowRequestPermissionRationale(permission)
        }

        @JvmStatic
        fun fromActivity(activity: FragmentActivity): PermissionContract.View = object : PermissionContract.View {

            override fun requestPermissions(permission: List<String>, requestCode: Int) {
                ActivityCompat.requestPermissions(activity, permission.toTypedArray(), requestCode)
            }

            override fun showMessage(@StringRes message: Int) {
                PermissionViewObtainers.showMessage(activity, message)
            }

            override fun shouldShowRationale(permission: String): Boolean = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }
}
