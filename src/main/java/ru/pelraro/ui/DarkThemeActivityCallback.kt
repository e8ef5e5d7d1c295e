/*
 * Keeps one dark-theme state handler for each live activity, skipping the splash screen. The
 * handler is created with the activity, checked on every resume so the activity can be recreated
 * when the mode has changed, and dropped on destroy.
 */
package ru.pelraro.ui

import android.app.Activity
import android.os.Bundle
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.util.DarkThemeStateHandler

class DarkThemeActivityCallback : DefaultActivityLifecycleCallback {

    /**
     * The map is keyed by activity instance. Removing the entry on destroy stops it from holding
     * destroyed activities.
     */
    private val stateHandlers = mutableMapOf<Activity, DarkThemeStateHandler>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is SplashScreenActivity) {
            stateHandlers[activity] = DarkThemeStateHandler(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is SplashScreenActivity) {
            stateHandlers[activity]?.recreateIfModeChanged()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is SplashScreenActivity) {
            stateHandlers.remove(activity)
        }
    }
}
