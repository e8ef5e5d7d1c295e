/*
 * Builds one ScreenStateListener from optional per-event lambdas. The screenStateListener object
 * reads the callback fields on each event, so lambdas set later take effect without creating a new
 * object. Only the created, resumed and started events have setters here. The paused, stopped,
 * save-state and destroyed fields stay null, so those events do nothing. The constructor does not
 * register anything with the AppStateManager. The caller must pass screenStateListener to
 * addScreenStateListener, and the stored manager is used only by unregister to remove that same
 * object.
 */
package ru.pelraro.appmetricstracker.internal.appstate

import android.app.Activity
import android.os.Bundle

public open class ScreenStateListenerAdapter(appStateManager: AppStateManager) {

    private var onActivityResumedCallback: ((Activity) -> Unit)? = null
    private var onActivityPausedCallback: ((Activity) -> Unit)? = null
    private var onActivityStoppedCallback: ((Activity) -> Unit)? = null

    private var onActivityCreatedCallback: ((Activity, Bundle?) -> Unit)? = null

    private var onActivityStartedCallback: ((Activity) -> Unit)? = null

    private var onActivitySaveInstanceStateCallback: ((Activity, Bundle) -> Unit)? = null

    private var onActivityDestroyedCallback: ((Activity) -> Unit)? = null

    /**
     * A single object for the adapter's whole life, so unregister removes exactly the instance
     * that was added.
     */
    public val screenStateListener: ScreenStateListener = object : ScreenStateListener {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            onActivityCreatedCallback?.invoke(activity, bundle)
        }

        override fun onActivityDestroyed(activity: Activity) {
            onActivityDestroyedCallback?.invoke(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            onActivityPausedCallback?.invoke(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            onActivityResumedCallback?.invoke(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            onActivitySaveInstanceStateCallback?.invoke(activity, bundle)
        }

        override fun onActivityStarted(activity: Activity) {
            onActivityStartedCallback?.invoke(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            onActivityStoppedCallback?.invoke(activity)
        }
    }

    private val stateManager: AppStateManager = appStateManager

    /**
     * Replaces any earlier created lambda. It returns this adapter so setters can be chained.
     */
    public fun setOnActivityCreatedCallback(listener: (Activity, Bundle?) -> Unit): ScreenStateListenerAdapter = apply {
        onActivityCreatedCallback = listener
    }

    public fun setOnActivityResumedCallback(listener: (Activity) -> Unit): ScreenStateListenerAdapter = apply {
        onActivityResumedCallback = listener
    }

    public fun setOnActivityStartedCallback(listener: (Activity) -> Unit): ScreenStateListenerAdapter = apply {
        onActivityStartedCallback = listener
    }

    /**
     * If the listener was never added, or was already removed, the manager's list is left
     * unchanged.
     */
    public fun unregister() {
        stateManager.removeScreenStateListener(screenStateListener)
    }
}
