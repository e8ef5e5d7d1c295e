package ru.pelraro.portal.app.adapter

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import ru.pelraro.portal.app.adapter.di.FeatureRegistrar
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.ActionIntent
import ru.pelraro.portal.app.adapter.routing.RoutedFrom
import ru.pelraro.portal.app.adapter.routing.RoutingResult
import ru.pelraro.timespent.tracker.TimeSpentSessionTracker

/**
 * Adapter for [MailApp]
 */
interface AppAdapter {
    /**
     * Whether the app is available.
     */
    fun isAvailable() = true

    /**
     * Fragment of [MailApp] that will be displayed when it is active and available.
     */
    fun getFragment(): Fragment

    /**
     * Invoked when the app is activated; tracks a time-spent session by default.
     */
    fun onActivated() {
        // Overriding onActivated without calling super drops time-spent tracking.
        trackSession()
    }

    /**
     * All scheme which can be handled by [MailApp].
     */
    fun getSupportedSchemes(): Set<String> {
        // Empty by default, so no schemes are handled unless overridden.
        return HashSet()
    }

    /**
     * Custom id of [MailApp]. By default is the same as [getAppId]
     */
    fun getCustomAppId(): String? {
        // Overrides may return a different id or null.
        return appId
    }

    /**
     * Register dependencies from [MailApp] that [MailApp] use.
     * Consider that other [MailApp] and their dependencies may not exist in moment of use!
     * To get dependencies use [Portal.getLocator] method.
     */
    fun registerFeatures(
        context: Context,
        featureRegistrar: FeatureRegistrar
    )

    /**
     * Invoked when [MailApp] will be destroyed.
     */
    fun release() = Unit

    /**
     * Used as the key for Portal.getLocator and for routing intents.
     */
    val appId: String

    /**
     * Process external [Uri] and return [RoutingResult] for which algorithm should be performed next.
     */
    fun onHandleUri(uri: Uri, from: RoutedFrom): RoutingResult {
        // The intent is addressed to this app's id and carries the uri unchanged.
        val intent = ActionIntent.create(appId, uri)
        // The default routing always opens the app and executes, whatever `from` is.
        return RoutingResult.OpenAndExecute(intent)
    }

    private fun trackSession() {
        // The locator for this app id must provide a TimeSpentSessionTracker, or activation cannot
        // track.
        val locator = Portal.getLocator(appId)
        locator.get<TimeSpentSessionTracker>().track()
    }
}
