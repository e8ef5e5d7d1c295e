/*
 * Launches system screens from an activity. An intent is started only when some activity resolves
 * it, so an unmatched intent is skipped silently instead of failing; openAppSettings targets this
 * app's package details page.
 */
package ru.pelraro.search.common.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class ExternalNavigationHelper {

    private fun Context.startIfResolvable(intent: Intent) {
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun openAppSettings(activity: Activity) {
        activity.startIfResolvable(Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)
        ))
    }

    companion object
}
