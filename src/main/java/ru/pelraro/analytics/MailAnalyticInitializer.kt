/*
 * Hands one EventLogger to both analytics facades so they share the same logging sink.
 */
package ru.pelraro.analytics

internal class MailAnalyticInitializer(
    val mailAnalytic: MailAnalytics,
    val mailAnalyticKt: MailAnalyticsKt
) {

    fun init(logger: EventLogger) {
        mailAnalytic.initEventLogger(logger)
        mailAnalyticKt.initEventLogger(logger)
    }

}
