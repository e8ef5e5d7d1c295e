/*
 * Contract for recording single requests and reporting per-app traffic totals once per session.
 */
package ru.pelraro.util.analytics.logger.network

interface PortalNetworkTracker {
    fun trackRequest(appId: String, analyticsInfo: RequestAnalyticInfo)
    fun reportSessionTraffic(isForeground: Boolean)
}
