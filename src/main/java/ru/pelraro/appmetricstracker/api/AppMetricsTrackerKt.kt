/*
 * buildConfig and its alias metricsTrackerConfig apply a receiver lambda to a fresh
 * TrackerConfig.Builder and return what it builds; createTracker hands the application, config,
 * session sender and event tracker to AppMetricsTrackerInternal, exposed only as
 * AppMetricsTracker.
 */
@file:JvmName("AppMetricsTrackerKt")

package ru.pelraro.appmetricstracker.api

import android.app.Application

import ru.pelraro.appmetricstracker.api.config.TrackerConfig
import ru.pelraro.appmetricstracker.api.sender.EventTracker
import ru.pelraro.appmetricstracker.internal.AppMetricsTrackerInternal

fun buildConfig(config: TrackerConfig.Builder.() -> Unit): TrackerConfig {
    val builder = TrackerConfig.Builder()
    // A new builder per call, so settings never carry over between configs.
    builder.config()

    return builder.build()
}

/**
 * The form the app's set-up calls; the same as buildConfig.
 */
fun metricsTrackerConfig(config: TrackerConfig.Builder.() -> Unit): TrackerConfig = buildConfig(config)

fun createTracker(
    app: Application,
    sessionMetricsSender: SessionMetricsSender,
    config: TrackerConfig,
    eventTracker: EventTracker
): AppMetricsTracker =
    AppMetricsTrackerInternal(
        app = app,
        config = config,
        sessionMetricsSender = sessionMetricsSender,
        eventTracker = eventTracker
    )
