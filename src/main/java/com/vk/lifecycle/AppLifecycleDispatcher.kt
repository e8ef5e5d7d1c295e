package com.vk.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells observers when the app comes to the foreground (its first activity starts), goes to the
 * background (its last one stops) or finishes (its last one is destroyed).
 */
object AppLifecycleDispatcher {

    interface Observer {
        fun onAppForeground(activity: Activity) = Unit
        fun onAppBackground() = Unit
        fun onAppFinishing() = Unit
        fun onActivityDestroyed(activity: Activity) = Unit
    }

    private val observers = CopyOnWriteArrayList<Observer>()
    private var started = 0
    private var created = 0
    private var initialized = false

    @JvmStatic
    @Volatile
    var isBackground: Boolean = true
        private set

    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                created++
            }

            override fun onActivityStarted(activity: Activity) {
                if (started++ == 0) {
                    isBackground = false
                    observers.forEach { it.onAppForeground(activity) }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) {
                    isBackground = true
                    observers.forEach { it.onAppBackground() }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                observers.forEach { it.onActivityDestroyed(activity) }
                if (--created == 0) observers.forEach { it.onAppFinishing() }
            }

            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    @JvmStatic
    fun addObserver(observer: Observer) {
        observers.addIfAbsent(observer)
    }

    @JvmStatic
    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }
}
