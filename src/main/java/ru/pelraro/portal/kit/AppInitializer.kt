/*
 * Sets up each AppAdapter once per appId. On the first call for an app it puts a tagged Logger, a
 * tagged Analytics, a page time-spent session tracker and a routing registry into that app's
 * Portal locator. It then lets the app register its own features. The constructor's logger,
 * analytics and storage are shared by all apps, and each app gets its own derived instances. A set
 * of ids that have already been seen makes any repeat call for the same appId do nothing.
 */
package ru.pelraro.portal.kit

import android.content.Context
import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.di.FeatureRegistrar
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.routing.BaseRoutingRegistry
import ru.pelraro.portal.app.adapter.routing.RoutingRegistry
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage
import ru.pelraro.timespent.timer.TimeSpentTimerImpl
import ru.pelraro.timespent.tracker.PageTimeSpentSessionTracker
import ru.pelraro.timespent.tracker.TimeSpentSessionTracker

class AppInitializer(
    private val context: Context,
    private val logger: Logger,
    private val analytics: Analytics,
    private val timeSpentTrackerStorage: TimeSpentTrackerStorage
) {

    private val initializedAppIds = HashSet<String>()

    fun initializeApp(app: AppAdapter, featureRegistrar: FeatureRegistrar) {
        // HashSet.add returns false for an appId already in the set, so a second call for the same
        // app skips every registration below.
        if (initializedAppIds.add(app.appId)) {
            val appLogger: Logger = logger.createLogger(app.appId)
            // The Logger is keyed by appId, but the Analytics is tagged with getCustomAppId, which
            // may be a different value.
            val appAnalytics: Analytics = analytics.withTag(app.getCustomAppId())

            Portal.getLocator(app.appId).registerFeature(Logger::class.java, appLogger)
            Portal.getLocator(app.appId).registerFeature(Analytics::class.java, appAnalytics)

            val timeSpentSessionTracker = PageTimeSpentSessionTracker(
                timeSpentTrackerStorage,
                TimeSpentTimerImpl(),
                app.appId
            )

            Portal.getLocator(app.appId).registerFeature(
                TimeSpentSessionTracker::class.java,
                timeSpentSessionTracker
            )

            val routingRegistry = BaseRoutingRegistry(
                app.appId,
                app.getSupportedSchemes(),
                { uri, from ->
                    app.onHandleUri(uri, from)
                }
            )

            Portal.getLocator(app.appId).registerFeature(
                RoutingRegistry::class.java,
                routingRegistry
            )

            // Runs last, so the app registers its own features only after its Logger, Analytics,
            // tracker and routing registry are already in its locator.
            app.registerFeatures(context, featureRegistrar)
        }
    }
}
