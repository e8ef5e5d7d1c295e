/*
 * Turns app foreground and background transitions into session start and complete statistics
 * events. initSession hands setup to a computation executor, where one stat config is built and
 * shared by a start action and an end action. An observer registered with the app lifecycle
 * dispatcher calls those actions, and keeps a flag so that starts and ends alternate.
 */
package com.vk.superapp.stats

import android.app.Activity
import android.app.Application

import com.vk.core.util.DeviceIdProvider
import com.vk.lifecycle.AppLifecycleDispatcher
import com.vk.stat.sak.model.builders.SuperappStatConfig
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.SuperappConfig

object SuperappSessionStat {

    private fun setUpSession(appContext: Application, appInfo: SuperappConfig.AppInfo) {
        val config = SuperappStatConfig(
            sakVersion = SuperappApiCore.sakVersion,
            packageName = appContext.packageName,
            appId = appInfo.appId.toInt(),
            deviceId = DeviceIdProvider.getDeviceId(appContext),
            userIdProvider = UserIdProvider
        )

        val start = SessionStartAction(appContext, config)
        val end = SessionEndAction(appContext, config)

        // The dispatcher is initialised before the observer is added, and both happen on the
        // executor thread, not the caller's.
        AppLifecycleDispatcher.init(appContext)
        AppLifecycleDispatcher.addObserver(SessionObserver(start, end))
    }

    /**
     * Sets up session statistics on [SuperappBrowserCore.computationExecutor]: a session starts when
     * the app comes to the foreground and completes when it goes to the background or finishes.
     */
    fun initSession(appContext: Application, appInfo: SuperappConfig.AppInfo) {
        SuperappBrowserCore.computationExecutor.execute { setUpSession(appContext, appInfo) }
    }

    private class SessionObserver(
        private val onSessionStart: () -> Unit,
        private val onSessionEnd: () -> Unit,
    ) : AppLifecycleDispatcher.Observer {
        /**
         * Guards against repeated events: foreground, foreground, background yields one start and
         * one end, and a finish after background sends nothing.
         */
        private var isSessionActive = false

        override fun onAppBackground() {
            if (!isSessionActive) return
            onSessionEnd()
            isSessionActive = false
        }

        override fun onAppFinishing() {
            if (!isSessionActive) return
            onSessionEnd()
            isSessionActive = false
        }

        override fun onAppForeground(activity: Activity) {
            if (isSessionActive) return
            onSessionStart()
            isSessionActive = true
        }
    }
}
