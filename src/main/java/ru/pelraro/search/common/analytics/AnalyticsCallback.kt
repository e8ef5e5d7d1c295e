/*
 * Receives each analytics event by name, with its string parameters.
 */
package ru.pelraro.search.common.analytics

interface AnalyticsCallback {

    fun onAnalyticsEvent(analyticsEvent: String, params: Map<String, String>)
}
