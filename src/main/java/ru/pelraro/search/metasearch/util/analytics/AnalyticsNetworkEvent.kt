/*
 * Describes the analytics lifecycle of a network request: sent, succeeded, or failed with a text
 * reason.
 */
package ru.pelraro.search.metasearch.util.analytics

sealed class AnalyticsNetworkEvent {

    object Sent : AnalyticsNetworkEvent()

    object Success : AnalyticsNetworkEvent()

    data class Error(val reason: String) : AnalyticsNetworkEvent()
}
