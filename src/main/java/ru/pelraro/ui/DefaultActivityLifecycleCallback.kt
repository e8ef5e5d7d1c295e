/*
 * Gives every ActivityLifecycleCallbacks method an empty body, so implementers override only the
 * events they need and ignore the rest.
 */
package ru.pelraro.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface DefaultActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
