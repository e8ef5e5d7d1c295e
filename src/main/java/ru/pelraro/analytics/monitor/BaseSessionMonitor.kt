/*
 * Tracks how an app session began. It classifies the launch as cold or warm from the time taken to
 * reach the foreground, and records the first activity other than the splash screen. It also
 * counts how many times each activity class has been started. Subclasses feed this state through
 * the protected methods, and callers read it through enteredActivityOnce and
 * wasFirstEnteredActivity.
 */
package ru.pelraro.analytics.monitor

import android.app.Activity
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SessionMonitor")
abstract class BaseSessionMonitor {

    var initState: State = State.COLD
        private set

    private val enteredActivities: MutableMap<Class<out Activity>, Int> = mutableMapOf()
    private var firstEnteredActivity: Class<out Activity>? = null

    protected fun <T : Activity> addEnteredActivity(activityClass: Class<T>) {
        // A class not yet seen starts at 1, and each later start adds one.
        enteredActivities[activityClass] = enteredActivities[activityClass]?.plus(1) ?: 1
    }

    protected fun <T : Activity> updateFirstEnteredActivity(activityClass: Class<T>): Boolean {
        // Only the first non-splash call sets the value, so this returns true at most once per
        // monitor and false afterwards.
        if (firstEnteredActivity == null && activityClass != SplashScreenActivity::class.java) {
            firstEnteredActivity = activityClass
            LOG.d("First entered activity: ${activityClass.simpleName}")
            return true
        }
        return false
    }

    protected fun updateInitState(spentTimeToForeground: Long) {
        // The boundary is inclusive: 2000 ms gives WARM and 1999 ms gives COLD.
        initState = if (spentTimeToForeground >= WARM_SESSION_DURATION) {
            State.WARM
        } else {
            State.COLD
        }
        LOG.d("Spent time to foreground: $spentTimeToForeground")
        LOG.d("Update state of app: $initState")
    }

    fun <T : Activity> enteredActivityOnce(activityClass: Class<T>): Boolean {
        // True only for exactly one start, so a class never started (count 0) and a class started
        // twice both give false.
        return (enteredActivities[activityClass] ?: 0) == 1
    }

    fun <T : Activity> wasFirstEnteredActivity(activityClass: Class<T>): Boolean {
        return activityClass == firstEnteredActivity
    }

    private companion object {
        private const val WARM_SESSION_DURATION = 2000L

        private val LOG = Log.getLog(BaseSessionMonitor::class.java)
    }

    enum class State(val eventName: String) {
        COLD("cold"),
        WARM("warm")
    }
}
