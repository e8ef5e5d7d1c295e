/*
 * Writes each analytics event as one text line under the PrintAnalytics tag.
 */
package ru.pelraro.search.common.analytics

class PrintAnalyticsCallback : AnalyticsCallback {

    /**
     * Prints to standard output unless reassigned.
     */
    private var printer: (tag: String, message: String) -> Unit = { tag, message -> println("$tag: $message") }

    override fun onAnalyticsEvent(analyticsEvent: String, params: Map<String, String>) {
        // For example, event open with a=1 and b=2 becomes "open : { a = 1; b = 2 }", in the map's
        // iteration order. With no parameters, only the bare name is printed.
        val analyticsMessage = if (params.isNotEmpty()) {
            analyticsEvent + params.entries
                .joinToString(separator = "; ", prefix = " : { ", postfix = " }") {
                    "${it.key} = ${it.value}"
                }
        } else {
            analyticsEvent
        }
        printer.invoke("PrintAnalytics", analyticsMessage)
    }

    companion object
}
