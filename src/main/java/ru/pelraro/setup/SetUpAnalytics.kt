/*
 * Wires up analytics at startup. One MailAnalytics instance backs the server API analytics
 * adapter, the app-level analytics and the initializer, and an AnalyticTracker feeds
 * MailAnalyticsKt. The initializer runs with the EventLogger taken from the Locator before it and
 * MailAppAnalytics are registered.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.analytics.AnalyticTracker
import ru.pelraro.analytics.EventLogger
import ru.pelraro.analytics.MailAnalyticInitializer
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppAnalyticsImpl
import ru.pelraro.analytics.ServerApiAnalyticsImpl
import ru.pelraro.utils.Locator

class SetUpAnalytics : SetUp {
    override fun setUp(app: MailApplication) {
        val mailAnalytics = MailAnalytics()
        val locator = Locator.from(app)
        // The server API layer gets its analytics through this registration, which shares
        // mailAnalytics with the objects built below.
        locator.register<ru.pelraro.serverapi.Analytics?>(ru.pelraro.serverapi.Analytics::class.java, ServerApiAnalyticsImpl(mailAnalytics))
        val analyticTracker = AnalyticTracker()
        val analytics = MailAnalyticsKt(analyticTracker)
        val mailAppAnalyticsImpl = MailAppAnalyticsImpl(analytics, mailAnalytics)
        // Looks up the EventLogger already registered in the Locator so it can be handed to the
        // initializer.
        val cacheEventLogger = locator.locate(EventLogger::class.java)
        val analyticInitializer = MailAnalyticInitializer(mailAnalytics, analytics)
        analyticInitializer.init(cacheEventLogger)
        // Registered only after init has run, so anyone who locates the initializer gets one that
        // has already been initialised.
        locator.register<MailAnalyticInitializer?>(MailAnalyticInitializer::class.java, analyticInitializer)
        locator.register<MailAppAnalytics?>(MailAppAnalytics::class.java, mailAppAnalyticsImpl)
    }
}
