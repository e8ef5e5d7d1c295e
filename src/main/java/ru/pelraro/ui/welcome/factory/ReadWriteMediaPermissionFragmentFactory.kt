/*
 * Builds the media-access screen and decides whether it joins the welcome flow. The read-media
 * permissions are turned into names and checked in one call. If they are granted, a
 * storage-not-shown analytics event is logged and the screen is skipped.
 */
package ru.pelraro.ui.welcome.factory

import android.content.Context
import androidx.fragment.app.Fragment
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.fragments.tutorial.permissions.ReadWriteMediaPermissionFragment

class ReadWriteMediaPermissionFragmentFactory(
    private val context: Context
) : BasePermissionFragmentFactory() {
    override fun create(): Fragment {
        return ReadWriteMediaPermissionFragment()
    }

    override fun isFinishOnBack(): Boolean {
        return true
    }

    override fun isAddedToBackStack(): Boolean {
        // The spread passes every name as a vararg. How several names combine into one Boolean is
        // decided inside Permission.isGranted.
        val isPermissionGranted = Permission.isGranted(context, *Permission.permissionsToNames(
                Permission.getReadMediaPermissions()))
        if (isPermissionGranted) {
            MailAppDependencies.analytics(context).storageAccessNotShown()
        }
        return !isPermissionGranted
    }

    companion object {
        private const val serialVersionUID: Long = -9024537525740366550
    }
}
