/*
 * Maps PinAnalytics events onto two facades; only the already-entered event goes to
 * MailAnalyticsKt.
 */
package ru.pelraro.analytics

import ru.pelraro.pin.PinAnalytics

internal class PinAnalyticsImpl(private val analytics: MailAnalytics,
                                private val analyticsKt: MailAnalyticsKt) : PinAnalytics {
    /**
     * Sends the same pinEnterResultFailed event as the override below.
     */
    override fun pinEnterActionFailed() {
        analytics.pinEnterResultFailed()
    }

    override fun pinFinishedSinceAlreadyEntered() {
        analyticsKt.pinFinishedSinceAlreadyEntered()
    }

    override fun pinEnterResultFailed() {
        analytics.pinEnterResultFailed()
    }

    override fun pinEnterResultSuccess() {
        analytics.pinEnterResultSuccess()
    }
}
