/*
 * Base for analytics senders. trackEvent adds getEventPrefix in front of the event name and passes
 * the event to every callback in list order.
 */
package ru.pelraro.search.common.analytics

abstract class AnalyticsHandler(
    private val analyticsCallbacks: List<AnalyticsCallback>
) {

    protected fun trackEvent(
        analyticsEvent: String,
        vararg params: Pair<String, String>
    ) {
        val name = getEventPrefix() + analyticsEvent
        // If a key is given twice, the later value wins.
        val paramsMap = params.toMap()
        analyticsCallbacks.forEach {
            it.onAnalyticsEvent(name, paramsMap)
        }
    }

    abstract fun getEventPrefix(): String
}
