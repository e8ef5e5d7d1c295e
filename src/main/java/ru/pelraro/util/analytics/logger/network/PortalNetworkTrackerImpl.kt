/*
 * Turns each tracked request into two analytics events, one with a duration range label and one
 * with clamped milliseconds. It also adds the request's byte counts to per-app running totals kept
 * in SharedPreferences. reportSessionTraffic reads every app id flagged true, sends that app's
 * totals as foreground or background session data, and then zeroes the totals and clears the flag.
 * Both public methods are synchronized on the instance, so a total is never read and rewritten by
 * both methods at once.
 */
package ru.pelraro.util.analytics.logger.network

import android.content.Context
import android.content.SharedPreferences

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.util.analytics.RequestDurationEvaluator
import ru.pelraro.util.analytics.traffic.AppTxRxBucketEvaluator

/**
 * Logs portal pages network requests statistics to Analytic.
 * Collects app traffic by accessing SharedPreferences.
 */
class PortalNetworkTrackerImpl(private val analytics: MailAppAnalytics, context: Context) : PortalNetworkTracker {
    private val durationEvaluator = RequestDurationEvaluator()
    private val txRxEvaluator = AppTxRxBucketEvaluator()
    /**
     * Holds the running totals under keys "<appId>_traffic_tx" and "<appId>_traffic_rx";
     * appIdsPrefs holds one boolean flag per app id.
     */
    private val trafficPrefs: SharedPreferences = context.getSharedPreferences(TRAFFIC_PREFS_NAME, Context.MODE_PRIVATE)
    private val appIdsPrefs: SharedPreferences = context.getSharedPreferences(APP_IDS_PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    override fun trackRequest(appId: String, analyticsInfo: RequestAnalyticInfo) {
        // Keeps path segments only up to the first one that contains a special character. For
        // example, ["api","v1","user-info","x"] gives "api_v1", and an empty path gives "".
        val pathKey = takeSafePathSegments(analyticsInfo.path).joinToString("_")
        val requestSize = analyticsInfo.requestHeadersSize + analyticsInfo.requestBodySize
        val txRxRequestBucket = txRxEvaluator.evaluate(requestSize)
        val responseSize = analyticsInfo.responseHeadersSize + analyticsInfo.responseBodySize
        val txRxResponseBucket = txRxEvaluator.evaluate(responseSize)
        // "text/html" becomes "text_html", while "null" stays as it is.
        val requestContentType = analyticsInfo.requestContentType.replace('/', '_')
        val responseContentType = analyticsInfo.responseContentType.replace('/', '_')
        analytics.networkRequestAnalytic(appId, analyticsInfo.host, pathKey, requestContentType, responseContentType,
                durationEvaluator.toRangeLabel(analyticsInfo.evaluationTime), txRxRequestBucket, txRxResponseBucket, analyticsInfo.httpStatusCode)
        // For example, 45000 ms becomes 30000 and 1200 stays 1200.
        val durationMillis = clampDuration(analyticsInfo.evaluationTime)
        analytics.networkRequestDetailedAnalytic(appId, analyticsInfo.host, pathKey, requestContentType, responseContentType,
                durationMillis, txRxRequestBucket, txRxResponseBucket, analyticsInfo.httpStatusCode)

        // prefs update
        appIdsPrefs.edit().putBoolean(appId, true).apply()
        // Defaults to 0 for an app that has not been seen yet or was just reset. apply() updates
        // the in-memory values at once, so the next call reads the new sum.
        val lastTx = trafficPrefs.getLong("${appId}_$TRAFFIC_TX", 0)
        val lastRx = trafficPrefs.getLong("${appId}_$TRAFFIC_RX", 0)
        // TX accumulates request bytes and RX accumulates response bytes.
        trafficPrefs.edit().putLong("${appId}_$TRAFFIC_TX", lastTx + requestSize)
                .putLong("${appId}_$TRAFFIC_RX", lastRx + responseSize).apply()
    }

    @Synchronized
    override fun reportSessionTraffic(isForeground: Boolean) {
        val networkAppsUsage = appIdsPrefs.all
        for (appUsage: MutableMap.MutableEntry<String, out Any?> in networkAppsUsage) {
            // Flags that were reset to false stay in the file and are skipped until a new request
            // sets them to true again.
            if (appUsage.value == true) {
                val rxKey = "${appUsage.key}_$TRAFFIC_RX"
                val txKey = "${appUsage.key}_$TRAFFIC_TX"
                val rxDataSize = trafficPrefs.getLong(rxKey, 0)
                val txDataSize = trafficPrefs.getLong(txKey, 0)
                if (isForeground) {
                    // The RX bucket is passed before the TX bucket.
                    analytics.sendPortalAppForegroundSessionData(appUsage.key,
                            txRxEvaluator.evaluate(rxDataSize), txRxEvaluator.evaluate(txDataSize))
                } else {
                    analytics.sendPortalAppBackgroundSessionData(appUsage.key,
                            txRxEvaluator.evaluate(rxDataSize), txRxEvaluator.evaluate(txDataSize))
                }
                // Zeroing the totals here makes the next session count from nothing.
                trafficPrefs.edit().putLong(rxKey, 0).putLong(txKey, 0).apply()
                appIdsPrefs.edit().putBoolean(appUsage.key, false).apply()
            }
        }
    }

    private fun clampDuration(evaluationTime: Long): Int {
        return if (evaluationTime > 30000L) 30000 else evaluationTime.toInt()
    }

    private fun takeSafePathSegments(pathSegments: List<String>): List<String> {
        val result = ArrayList<String>()
        for (pathSegment in pathSegments) {
            if (urlSpecialCharsRegex.containsMatchIn(pathSegment)) break
            result.add(pathSegment)
        }
        return result
    }

    companion object {
        private const val TRAFFIC_PREFS_NAME = "portal_network_tracker"
        private const val APP_IDS_PREFS_NAME = "app_ids"
        private const val TRAFFIC_RX = "traffic_rx"
        private const val TRAFFIC_TX = "traffic_tx"
        /**
         * Because underscore is one of these characters, no kept segment contains "_". This keeps
         * the "_" separator in the joined path key unambiguous.
         */
        private val urlSpecialCharsRegex = Regex("[-_.!~*'()]")
    }
}
