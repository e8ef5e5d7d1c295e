/*
 * Lists the screens and blocks a search input action can start from, each with its analytics
 * string; toSearchInputParam sends SEARCH_SITES as "sites" instead of its param.
 */
package ru.pelraro.search.metasearch.util.analytics

enum class AnalyticsSearchInputActionFrom(val param: String) {
    INBOX("inbox"),
    FOLDER("folder"),
    CONTACTS("contacts"),
    DASHBOARD("dashboard"),
    SEARCH_HISTORY("search_history"),
    SEARCH_SUGGEST("search_suggest"),
    SEARCH_ALL("search_all"),
    SEARCH_CONTACTS("search_contacts"),
    SEARCH_MAIL("search_mail"),
    SEARCH_SITES("search_sites"),
    SEARCH_CLOUD("search_cloud"),
    WEB("web")
}
