/*
 * Maps each mail filter tab to the lowercase string sent as an analytics parameter.
 */
package ru.pelraro.search.metasearch.util.analytics

enum class AnalyticsMailFilter(val param: String) {
    ALL("all"),
    TO("to"),
    FROM("from"),
    SUBJECT("subject"),
    MORE("more")
}
