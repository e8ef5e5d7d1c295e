/*
 * Registers one activity lifecycle observer on the Application and forwards every activity
 * callback to the screen state listeners. It also works out app-wide foreground and background
 * moves for the app state listeners from a count of resumed activities. foreground starts true, so
 * the first resume fires no onEnterForeground. A move to background is decided when an activity
 * stops, and a move back when one resumes. Launch is never inferred; listeners hear of it only
 * when dispatchAppLaunch is called. The listener lists are copy-on-write, so adding or removing a
 * listener during a dispatch does not disturb the loop already running.
 */
package ru.pelraro.appmetricstracker.internal.appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

public class AppStateManager(app: Application) {

    /**
     * Pause decrements and resume increments. For example, A resumes (1), A pauses (0), then B
     * resumes (1).
     */
    private var resumedCount = 0
    private var foreground: Boolean = true

    /**
     * Iteration works on a snapshot, so a listener added while a dispatch is running is not called
     * until the next event.
     */
    private val appStateListeners = CopyOnWriteArrayList<AppStateListener>()
    private val screenStateListeners = CopyOnWriteArrayList<ScreenStateListener>()
    private val lifecycleObserver = LifecycleObserver()

    init {
        app.registerActivityLifecycleCallbacks(lifecycleObserver)
    }

    private fun enterForeground() {
        foreground = true
        appStateListeners.forEach { listener ->
            listener.onEnterForeground()
        }
    }

    private fun enterBackground() {
        foreground = false
        appStateListeners.forEach { listener ->
            listener.onEnterBackground()
        }
    }

    /**
     * Must be called explicitly; no lifecycle callback here triggers it.
     */
    public fun dispatchAppLaunch() {
        appStateListeners.forEach { listener ->
            listener.onAppLaunched()
        }
    }

    public fun addAppStateListener(listener: AppStateListener) {
        appStateListeners += listener
    }

    public fun addScreenStateListener(listener: ScreenStateListener) {
        screenStateListeners += listener
    }

    public fun isForeground(): Boolean = foreground

    public fun removeScreenStateListener(monitor: ScreenStateListener) {
        screenStateListeners.remove(monitor)
    }

    public inner class LifecycleObserver : Application.ActivityLifecycleCallbacks {

        private fun hasResumedActivity(): Boolean = resumedCount > 0

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            screenStateListeners.forEach { it.onActivityCreated(activity, bundle) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            screenStateListeners.forEach { it.onActivityDestroyed(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            resumedCount--
            screenStateListeners.forEach { it.onActivityPaused(activity) }
        }

        override fun onActivityResumed(activity: Activity) {
            resumedCount++
            if (!isForeground() && hasResumedActivity()) {
                enterForeground()
            }
            screenStateListeners.forEach { it.onActivityResumed(activity) }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            screenStateListeners.forEach { it.onActivitySaveInstanceState(activity, bundle) }
        }

        override fun onActivityStarted(activity: Activity) {
            screenStateListeners.forEach { it.onActivityStarted(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            // Checked on stop, not on pause, so a switch between activities stays foreground. For
            // example, A pauses (0), B resumes (1), then A stops and sees 1, so nothing is fired.
            if (isForeground() && !hasResumedActivity()) {
                enterBackground()
            }
            screenStateListeners.forEach { it.onActivityStopped(activity) }
        }
    }
}
