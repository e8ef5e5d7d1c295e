/*
 * Sends analytics events to MyTracker with the current user segments merged into their parameters.
 */
package ru.pelraro.search.common.analytics

import com.my.tracker.MyTracker

import ru.pelraro.omicron.segment.SegmentsHolder

class MyTrackerAnalyticsCallback : AnalyticsCallback {

    // Event parameters override segment values with the same key.
    private fun withSegments(params: Map<String, String>): Map<String, String> {
        // The copy keeps the holder's segment map unchanged when event parameters are added.
        val newParams = HashMap<String, String>(SegmentsHolder.getSegments())
        newParams.putAll(params)
        return newParams
    }

    override fun onAnalyticsEvent(analyticsEvent: String, params: Map<String, String>) {
        MyTracker.trackEvent(analyticsEvent, withSegments(params))
    }
}
