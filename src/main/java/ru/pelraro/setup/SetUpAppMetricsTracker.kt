/*
 * Turns on app metrics tracking at startup when the configuration allows it. It bridges the
 * tracker's events to EventLogger and builds the tracker with a session sender, a session monitor
 * and two speed metrics. It then adds two network interceptors and registers the tracker in the
 * Locator. At session end, the tracker passes SessionInfo to DefaultSessionMetricsSender, which
 * runs the SpeedEventsCreator. The resulting events go through the same EventTracker to
 * EventLogger.
 */
package ru.pelraro.setup

import android.content.Context
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.pelraro.MailApplication
import ru.pelraro.analytics.EventLogger
import ru.pelraro.analytics.metric.MailFromPushMetric
import ru.pelraro.analytics.metric.MailsFromStartSpeedMetric
import ru.pelraro.analytics.monitor.SessionMonitor
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.SessionMetricsSender
import ru.pelraro.appmetricstracker.api.config.AppMetricsLogger
import ru.pelraro.appmetricstracker.api.config.TrackerConfig
import ru.pelraro.appmetricstracker.api.createTracker
import ru.pelraro.appmetricstracker.api.metricsTrackerConfig
import ru.pelraro.appmetricstracker.api.sender.EventTracker
import ru.pelraro.appmetricstracker.api.sender.EventsCreator
import ru.pelraro.appmetricstracker.api.sender.EventsCreatorsBuilder
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SpeedEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMonitor
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TrafficTag
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.dependencies.NetworkEntryPoint
import ru.pelraro.network.request.RequestTag
import ru.pelraro.ui.CommonReadActivity
import ru.pelraro.ui.auth.MailRuLoginActivity
import ru.pelraro.ui.portal.MailPortalActivity
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "AppMetricsTracker")
class SetUpAppMetricsTracker : SetUp {

    /**
     * Does nothing when the configuration flag is off. Any exception from creation, init,
     * interceptor setup or registration is caught and reported as an assertion. If registration is
     * the step that fails, the interceptors are already installed.
     */
    override fun setUp(app: MailApplication) {
        val configuration = ConfigurationRepository.from(app).configuration
        if (configuration.isAppMetricsTrackerEnabled()) {
            try {
                val eventTracker = createEventTracker(app)
                val appMetricsTracker = createAppMetricsTracker(app, eventTracker)
                // Init runs before the interceptors are added and before registration, so a
                // failing init leaves the network stack untouched and nothing registered.
                appMetricsTracker.init()
                setUpInterceptors(app, configuration, appMetricsTracker)
                Locator.from(app).register(
                    AppMetricsTracker::class.java,
                    appMetricsTracker
                )
                log.d("Init app metrics tracker successfully")
            } catch (e: Exception) {
                Assertions.forTag(app, "AppMetricsTrackerInitError")
                    .report(
                        "Failed to init app metrics tracker",
                        IllegalStateException(
                            "Failed to init app metrics tracker",
                            e
                        ), Descriptions.logDescription(
                            app
                        )
                    )
            }
        }
    }

    /**
     * The tagging interceptor is added before the monitor's interceptor. If the holder runs
     * interceptors in the order they were added, each TrafficTag is already on the request when
     * the monitor's interceptor sees it.
     */
    private fun setUpInterceptors(
        context: Context,
        configuration: Configuration,
        appMetricsTracker: AppMetricsTracker
    ) {
        val monitor = appMetricsTracker.getMonitor(TaggedTrafficMonitor::class)
        val interceptorHolder = NetworkEntryPoint.Companion.resolveNetworkServiceInterceptorsHolder(context)
        interceptorHolder.addInterceptor(AddTagToRequestInterceptor(configuration.getTrafficEventsToTrack()))
        interceptorHolder.addInterceptor(
            monitor.createInterceptor(
                appId = "MailApp",
            )
        )
    }

    /**
     * The session sender and the tracker share one EventTracker, so session events and the
     * tracker's own events reach the same EventLogger.
     */
    private fun createAppMetricsTracker(application: MailApplication, eventTracker: EventTracker): AppMetricsTracker {
        val tracker = createTracker(
            application,
            sessionMetricsSender = DefaultSessionMetricsSender(
                createEventsCreators(),
                eventTracker
            ),
            config = createMetricsTrackerConfig(),
            eventTracker = eventTracker
        )
        tracker.addMonitor(SessionMonitor(tracker))
        tracker.registerMetric(MailsFromStartSpeedMetric::class, MailsFromStartSpeedMetric.Serializer, false)
        tracker.registerMetric(MailFromPushMetric::class, MailFromPushMetric.Serializer, false)
        return tracker
    }

    private fun createEventTracker(application: MailApplication): EventTracker {
        // EventLogger is looked up once, when the tracker is built, and the anonymous object keeps
        // that instance.
        val eventLogger = application.locator.locate(EventLogger::class.java)
        return object : EventTracker {
            override fun trackEvent(name: String, eventParams: Map<String, String>?) {
                // Null params become an empty mutable map. Non-null params are copied with
                // toMutableMap, so the caller's map is not passed through.
                eventLogger.logEvent(name, eventParams?.toMutableMap() ?: mutableMapOf<String, String>())
            }
        }
    }

    private fun createEventsCreators(): List<EventsCreator> {
        // The lambda sets event parameters by indexed assignment on its receiver. Metric types
        // other than the two matched here add no extra parameters.
        val creator = SpeedEventsCreator({ baseMetric ->
            when (baseMetric) {
                is MailsFromStartSpeedMetric -> {
                    this["startup_type"] = baseMetric.startupType
                    this["transport_type"] = baseMetric.transportType
                }
                is MailFromPushMetric -> {
                    // Integer division truncates, so a contentSize of 5000 gives "4" and anything
                    // below 1024 gives "0".
                    this["content_size"] = "${baseMetric.contentSize / 1024}"
                    this["startup_type"] = baseMetric.startupType
                    this["transport_type"] = baseMetric.transportType
                    this["from_cache"] = baseMetric.cached.toString()
                }
            }
        })
        return EventsCreatorsBuilder().registerCreator(SpeedEventsCreator::class.java, creator).buildCreators()
    }

    /**
     * Debug logging is off, and warnings and errors go to this class's log. Startup is measured
     * for the three listed activities, and the ANR timeout is 100000 ms.
     */
    private fun createMetricsTrackerConfig(): TrackerConfig =
        metricsTrackerConfig {
            logging {
                debug(false)
                logger(object : AppMetricsLogger {
                    override fun logWarning(tag: String, message: String) {
                        log.w(tag, message)
                    }

                    override fun logError(error: Throwable, message: String?) {
                        log.e(message, error)
                    }
                })
            }
            startup {
                setTargetActivities(
                    MailRuLoginActivity::class,
                    MailPortalActivity::class,
                    CommonReadActivity::class
                )
            }
            anr {
                timeoutMs(100000L)
            }
        }

    /**
     * Tags requests whose traffic name matches one of the allowed patterns.
     */
    class AddTagToRequestInterceptor(private val allowedEvents: List<Pattern>) : Interceptor {

        /**
         * An empty list is logged as a warning once per instance; intercept then lets every
         * request through untagged.
         */
        init {
            if (allowedEvents.isEmpty()) {
                log.w("There is no events to track")
            } else {
                log.d("Events to track: $allowedEvents")
            }
        }

        private companion object {
            /**
             * Matches any character that is not a letter, digit or underscore.
             */
            private val nonWordPattern = "\\W".toRegex()

            private fun getHost(request: Request) = request.url.host

            /**
             * Segments are joined with underscores, so "/v1/user" gives "v1_user". A bare "/" has
             * one empty segment and gives an empty path.
             */
            private fun getPath(request: Request) = request.url.pathSegments.joinToString("_")
        }

        private fun buildTag(host: String, path: String = ""): TrafficTag {
            // An empty path leaves just the host, so no trailing underscore is added; e.g. host
            // "api.pelraro.ru" with path "v1_user" gives "api.mail.ru_v1_user", then
            // "api_mail_ru_v1_user".
            val fullName = if (path.length > 0) "${host}_$path" else host
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            val eventName = fullName.replace(nonWordPattern, "_").lowercase(Locale.ROOT)
            return TrafficTag(group = "", name = eventName)
        }

        /**
         * A request with no RequestTag falls back to its URL. A non-empty tag name is used alone,
         * with no path appended. Otherwise host and path each fall back to the URL separately. For
         * example, a tag with host "x.y" and a null path on URL path "/a/b" gives "x_y_a_b".
         */
        private fun resolveTag(request: Request): TrafficTag {
            val requestTag = request.tag(RequestTag::class.java) ?: return defaultTag(request)
            val name = requestTag.tag ?: ""
            return if (name.length > 0) {
                buildTag(host = name)
            } else {
                buildTag(
                    host = requestTag.host.takeIf { !it.isNullOrEmpty() } ?: getHost(request),
                    path = requestTag.path.takeIf { !it.isNullOrEmpty() } ?: getPath(request)
                )
            }
        }

        private fun defaultTag(request: Request): TrafficTag {
            return buildTag(
                host = getHost(request),
                path = getPath(request)
            )
        }

        private fun isAllowedEvent(eventName: String): Boolean {
            // Each pattern must match the whole name, not just part of it: "api_.*" accepts
            // "api_mail_ru", but "mail" does not.
            return allowedEvents.any { pattern -> pattern.matcher(eventName).matches() }
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // With nothing to track, tag resolution is skipped entirely.
            if (allowedEvents.isEmpty()) {
                return chain.proceed(request)
            }
            val tag = resolveTag(request)
            // Only allowed names get a TrafficTag, attached to a rebuilt request. All other
            // requests proceed unchanged.
            return if (isAllowedEvent(tag.name)) {
                chain.proceed(
                    request.newBuilder()
                        .tag(TrafficTag::class.java, tag)
                        .build()
                )
            } else {
                chain.proceed(request)
            }
        }
    }

    /**
     * Each creator runs inside its own try block. If one creator fails, the error is logged and
     * the remaining creators still run, and events already sent before the failure are not undone.
     */
    private class DefaultSessionMetricsSender(
        private val eventsCreators: List<EventsCreator>,
        private val eventTracker: EventTracker
    ) : SessionMetricsSender {

        override fun sendSessionMetrics(session: SessionInfo) {
            eventsCreators.forEach { creator ->
                try {
                    creator.createEvents(session).forEach { event ->
                        eventTracker.trackEvent(event.name, event.params)
                    }
                } catch (e: Exception) {
                    log.e(e.message, e)
                }
            }
        }
    }

    private companion object {
        /**
         * One logger shared by the setup code and both nested classes, which can read the private
         * companion member.
         */
        private val log = Log.getLog(SetUpAppMetricsTracker::class.java)
    }
}
