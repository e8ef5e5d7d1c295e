package com.vk.superapp.analytics

/**
 * Configuration for [MyTrackerAnalytics].
 *
 * @property shouldInitialize Must be set to true if the SDK wasn't initialized yet.
 * Also check that you don't have auto-initialization feature in your Application class.
 * If the application is already initialized and you have a corresponding initialization call,
 * you should set this flag to false.
 * In that case we will not initialize the SDK, but we will be able to use it.
 * @property eventsNamePrefix Prefix before each name of analytics event.
 */
public data class MyTrackerAnalyticsConfig(
    val trackerId: String? = null,
    val shouldInitialize: Boolean = true,
    val trackingDisabled: Boolean = false,
    val eventsNamePrefix: String = "SAK_",
)
