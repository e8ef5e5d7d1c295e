/*
 * Mirrors the Android activity lifecycle callbacks one to one. AppStateManager passes each
 * callback it receives to every registered implementation, after updating its own resume count and
 * foreground state.
 */
package ru.pelraro.appmetricstracker.internal.appstate

import android.app.Activity
import android.os.Bundle

public interface ScreenStateListener {

    public fun onActivityCreated(activity: Activity, bundle: Bundle?)

    public fun onActivityDestroyed(activity: Activity)

    public fun onActivityPaused(activity: Activity)

    public fun onActivityResumed(activity: Activity)

    public fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle)

    public fun onActivityStarted(activity: Activity)

    public fun onActivityStopped(activity: Activity)
}
