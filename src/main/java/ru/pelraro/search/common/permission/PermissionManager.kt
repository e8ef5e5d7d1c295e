/*
 * Base for managers tied to one permission string, set by subclasses, that report whether a
 * fragment or activity can no longer ask for it.
 */
package ru.pelraro.search.common.permission

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

/**
 * Base class for permission managers.
 */
abstract class PermissionManager(
        private val context: Context
) {

    companion object

    protected abstract val permission: String

    /**
     * Called after a denial, where a false rationale answer means the system will not ask again.
     */
    internal fun isPermanentlyDeniedFragment(fragment: Fragment): Boolean {
        return !fragment.shouldShowRequestPermissionRationale(permission)
    }

    internal fun isPermanentlyDeniedActivity(activity: AppCompatActivity): Boolean {
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
