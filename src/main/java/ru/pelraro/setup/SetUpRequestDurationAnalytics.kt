/*
 * Supplies SetUpService with a RequestDurationAnalyticsImpl, built from the application, as the
 * RequestDurationAnalytics service.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.util.analytics.RequestDurationAnalyticsImpl

class SetUpRequestDurationAnalytics : SetUpService<RequestDurationAnalytics>(RequestDurationAnalytics::class.java) {
    override fun createService(application: MailApplication): RequestDurationAnalytics {
        return RequestDurationAnalyticsImpl(application)
    }
}
