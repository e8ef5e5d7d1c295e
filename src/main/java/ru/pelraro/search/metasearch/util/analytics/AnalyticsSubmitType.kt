/*
 * Lists the ways a search query can be submitted, each with the string sent to analytics.
 */
package ru.pelraro.search.metasearch.util.analytics

enum class AnalyticsSubmitType(val param: String) {
    HISTORY("history"),
    SUGGEST("suggest"),
    SEARCH_ICON("search_icon"),
    KEYBOARD("keyboard_enter"),
    ALL_RESULTS("all_results")
}
