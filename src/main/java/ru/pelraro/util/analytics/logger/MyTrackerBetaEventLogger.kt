/*
 * Forwards events to a delegate chosen by beta state, appending "_Beta" to each event name. Events
 * are first held in an EventLoggerCache. When the observed beta state turns on, the delegate
 * becomes a MyTrackerEventLogger, and a command on the RequestArbiter sends the cached events
 * through it. When it turns off, events go to a DummyEventLogger, the cache is cleared and this
 * logger detaches from its parent.
 */
package ru.pelraro.util.analytics.logger

import android.app.Application
import android.content.Context
import ru.pelraro.analytics.DummyEventLogger
import ru.pelraro.analytics.EventLogger
import ru.pelraro.analytics.StubRadarEventLogger
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.Configuration
import ru.pelraro.data.cmd.SendLogsFromEventLoggerCacheCommand
import ru.pelraro.logic.betastate.BetaStateKeeper
import ru.pelraro.utils.Locator

class MyTrackerBetaEventLogger(context: Context,
                               private var parentLogger: EventLoggerImpl?,
                               private val myTrackerConfig: Configuration.MyTrackerConfig)
    : StubRadarEventLogger() {

    /**
     * Volatile so threads calling logEvent see the delegate swapped by the beta-state callback.
     */
    @Volatile private var eventLogger: EventLogger = EventLoggerCache()

    /**
     * Runs after eventLogger is initialized because property initializers and init blocks execute
     * in textual order.
     */
    init {
        val betaStateKeeper: BetaStateKeeper = Locator.from(context).locate(BetaStateKeeper::class.java)

        betaStateKeeper.observeBetaState({ isEnabled ->
            if (isEnabled) {
                enableMyTracker(context)
            } else {
                disableMyTracker()
            }
        })
    }

    private fun enableMyTracker(context: Context) {
        // Requires the delegate to still be the initial cache, otherwise the cast throws
        // ClassCastException. The cache is captured before the swap so its events can be replayed.
        val eventLoggersCache = eventLogger as EventLoggerCache

        eventLogger = MyTrackerEventLogger(context.applicationContext as Application, myTrackerConfig)

        SendLogsFromEventLoggerCacheCommand(eventLogger, eventLoggersCache).execute(
                Locator.locate(context, RequestArbiter::class.java))
    }

    private fun disableMyTracker() {
        val eventLoggersCache = eventLogger as EventLoggerCache

        eventLogger = DummyEventLogger()

        eventLoggersCache.clearCaches()

        parentLogger?.removeLogger(this)
        parentLogger = null
    }

    override fun logEvent(eventName: String, eventParams: Map<String, String>) {
        logEvent(eventName, eventParams, emptyMap())
    }

    override fun logEvent(eventName: String?, eventParams: Map<String, String>, sensitiveParams: Map<String, String>) {
        // A null name still gets the suffix through the string template, giving "null_Beta".
        eventLogger.logEvent("${eventName}_Beta", eventParams, sensitiveParams)
    }

}
