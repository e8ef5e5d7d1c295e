/*
 * Forwards superapp analytics calls to the MyTracker SDK, and can also start the SDK itself
 * depending on MyTrackerAnalyticsConfig. initialize must run first. It stores the Application
 * whose package name both trackEvent overloads attach as "pkg", sets the initialized flag and
 * sends an "initialize" event carrying the device id. Plain events get the configured name prefix.
 * The mini-app methods build MiniAppEventBuilder events keyed by app id and user id, adding a
 * custom user id or parameters only when these are non-null. updateParams puts a real user id into
 * the shared tracker params.
 */
package com.vk.superapp.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.my.tracker.MyTracker
import com.my.tracker.miniapps.MiniAppEventBuilder
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isReal
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * MyTracker analytics integration for VK Superapp.
 */
public class MyTrackerAnalytics(private val config: MyTrackerAnalyticsConfig) : SuperappAnalyticsBridge {

    /**
     * Volatile so that a flag written by initialize on one thread is seen by isInitialized callers
     * on other threads.
     */
    @Volatile
    private var initialized = false

    /**
     * Assigned only by initialize, so any trackEvent call made before that throws because the
     * property is still unassigned.
     */
    private lateinit var context: Application

    override fun isInitialized(): Boolean = initialized

    /**
     * fromCallable delays the SDK lookup until subscription, and subscribeOn moves that lookup
     * onto the io scheduler so the subscriber is not blocked.
     */
    override fun getTrackerId(context: Context) =
        Single.fromCallable {
            MyTracker.getInstanceId(context)
        }.subscribeOn(Schedulers.io())

    override fun initialize(app: Application) {
        if (config.shouldInitialize) {
            // trackerId must be non-null whenever shouldInitialize is true, otherwise the !!
            // throws before context or the flag are set.
            MyTracker.initTracker(config.trackerId!!, app)
        }
        // Assigned before the trackEvent call below, because trackEvent reads context.packageName.
        context = app
        initialized = true
        trackEvent(
            "initialize",
            mutableMapOf("device_id" to SuperappApiCore.deviceId),
        )
    }

    override fun updateParams(newParams: Bundle) {
        val userId = newParams.getParcelable<UserId>("USER_ID")
        // A null or non-real id leaves the tracker params unchanged.
        if (userId?.isReal() == true) {
            val vkUserId = userId.toString()
            val trackerParams = MyTracker.getTrackerParams()
            trackerParams.customUserIds?.let {
                // Passing through a set keeps the id from being added twice, e.g. existing ["a",
                // "7"] plus "7" stays ["a", "7"].
                trackerParams.customUserIds = (it.toSet() + vkUserId).toTypedArray()
            } ?: run {
                trackerParams.customUserIds = arrayOf(vkUserId)
            }
            trackerParams.vkId = vkUserId
        }
    }

    override fun logException(th: Throwable) {
        Log.e("MyTrackerLog", th.message.toString(), th)
    }

    override fun trackExceptionOrFail(th: Throwable) {
        logException(th)
        if (SuperappApiCore.debugCrashes) {
            // Posting to the main looper makes the rethrow happen on the main thread, crashing the
            // app there, whatever thread called this; the log above is always written first.
            Handler(Looper.getMainLooper()).post {
                throw th
            }
        }
    }

    override fun trackEvent(name: String) {
        // With the default prefix, the name "Login" is sent as "SAK_Login".
        val event = config.eventsNamePrefix + name
        MyTracker.trackEvent(
            /* eventName=  */ event,
            /* eventParams= */ mutableMapOf(
                "pkg" to context.packageName,
            ),
        )
    }

    override fun trackEvent(name: String, params: MutableMap<String, String>) {
        val event = config.eventsNamePrefix + name
        MyTracker.trackEvent(
            /* eventName=  */ event,
            /* eventParams= */ params.apply {
                put("pkg", context.packageName)
            },
        )
    }

    override fun trackLogin(userId: UserId) {
        trackEvent("Login")
    }

    override fun trackRegistration(userId: UserId) {
        trackEvent("Registration")
    }

    override fun trackMiniAppLogin(appId: Long, userId: UserId, customUserId: String?) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.toString())
                .loginEvent()
                .let { builder -> customUserId?.let { builder.withCustomUserId(it) } ?: builder }
                .build(),
        )
    }

    override fun trackMiniAppOpen(appId: Long, userId: UserId, queryParams: String) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.value.toString())
                .openEvent(queryParams)
                .build(),
        )
    }

    override fun trackMiniAppClose(appId: Long, userId: UserId) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.value.toString())
                .closeEvent()
                .build(),
        )
    }

    override fun trackMiniAppRegistration(appId: Long, userId: UserId, customUserId: String?) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.value.toString())
                .registrationEvent()
                .let { builder -> customUserId?.let { builder.withCustomUserId(it) } ?: builder }
                .build(),
        )
    }

    override fun trackMiniAppEvent(
        appId: Long,
        userId: UserId,
        customUserId: String?,
        eventName: String,
        eventParams: Map<String, String>?,
    ) {
        MyTracker.trackMiniAppEvent(
            MiniAppEventBuilder
                .newEventBuilder(appId.toString(), userId.value.toString())
                .customEvent(eventName)
                .let { customUserId?.let { id -> it.withCustomUserId(id) } ?: it }
                .let { eventParams?.let { params -> it.withEventParams(params) } ?: it }
                .build(),
        )
    }
}
