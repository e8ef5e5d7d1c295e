/*
 * Implements SuperappAnalyticsBridge as a singleton that records nothing, so callers of the bridge
 * get no tracking, logging or crash behaviour. Every setup, tracking and logging method returns
 * without side effects, and only getTrackerId and isInitialized produce values.
 */
package com.vk.superapp.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import io.reactivex.rxjava3.core.Single

/**
 * No-op implementation of [SuperappAnalyticsBridge]: all events are ignored.
 */
public object StubSuperappAnalytics : SuperappAnalyticsBridge {

    /**
     * Emits its constant at once on the subscribing thread, with no scheduler and no use of
     * context.
     */
    override fun getTrackerId(context: Context): Single<String> = Single.just("")

    override fun initialize(app: Application) {
        // Unused
    }

    /**
     * Reports true even though initialize does nothing, so callers' readiness checks pass without
     * initialize ever being called.
     */
    override fun isInitialized(): Boolean = true

    override fun updateParams(newParams: Bundle) {
        // Unused
    }

    override fun trackEvent(name: String) {
        // Unused
    }

    override fun trackEvent(name: String, params: MutableMap<String, String>) {
        // Unused
    }

    /**
     * Unlike MyTrackerAnalytics, this neither logs nor rethrows, even when debug crashes are
     * enabled.
     */
    override fun trackExceptionOrFail(th: Throwable) {
        // Unused
    }

    override fun logException(th: Throwable) {
        // Unused
    }

    override fun trackLogin(userId: UserId) {
        // Unused
    }

    override fun trackRegistration(userId: UserId) {
        // Unused
    }

    override fun trackMiniAppLogin(appId: Long, userId: UserId, customUserId: String?) {
        // Unused
    }

    override fun trackMiniAppOpen(
        appId: Long,
        userId: UserId,
        queryParams: String,
    ) {
        // Unused
    }

    override fun trackMiniAppClose(
        appId: Long,
        userId: UserId,
    ) {
        // Unused
    }

    override fun trackMiniAppRegistration(
        appId: Long,
        userId: UserId,
        customUserId: String?,
    ) {
        // Unused
    }

    override fun trackMiniAppEvent(
        appId: Long,
        userId: UserId,
        customUserId: String?,
        eventName: String,
        eventParams: Map<String, String>?,
    ) {
        // Unused
    }
}
