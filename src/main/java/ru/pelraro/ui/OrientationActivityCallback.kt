/*
 * Gives every activity, each time it starts, the orientation that
 * BaseSettingsActivity.getOrientation returns for it.
 */
package ru.pelraro.ui

import android.app.Activity
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity

class OrientationActivityCallback : DefaultActivityLifecycleCallback {

    override fun onActivityStarted(activity: Activity) {
        activity.requestedOrientation = BaseSettingsActivity.getOrientation(activity)
    }
}
