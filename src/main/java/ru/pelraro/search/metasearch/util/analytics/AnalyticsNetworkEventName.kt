/*
 * Names the analytics events logged for each kind of search HTTP request, each built by prefixing
 * a short request name.
 */
package ru.pelraro.search.metasearch.util.analytics

import ru.pelraro.search.metasearch.data.model.SearchResultType

enum class AnalyticsNetworkEventName(eventName: String) {
    HISTORY("history"),
    HISTORY_DELETE("history_delete"),
    SUGGESTS("suggests_full"),
    FULL("search_full"),
    CONTACTS("search_contacts"),
    MAIL("search_mail"),
    SITES("search_sites"),
    CLOUD("search_cloud"),
    ;

    /**
     * Prefixes the constructor value, so SUGGESTS yields "http_request_suggests_full"; eventName
     * is not stored as a property, so this is the only place it can be read.
     */
    val fullEventName = "http_request_$eventName"

    companion object {

        /**
         * The when has no else branch, so adding a SearchResultType value stops compilation until
         * that value is mapped here.
         */
        fun fromSearchResultType(searchResultDataType: SearchResultType) = when (searchResultDataType) {
            SearchResultType.HISTORY -> HISTORY
            SearchResultType.SUGGESTS -> SUGGESTS
            SearchResultType.FULL -> FULL
            SearchResultType.MAIL -> MAIL
            SearchResultType.CONTACTS -> CONTACTS
            SearchResultType.CLOUD -> CLOUD
            SearchResultType.SITES -> SITES
        }
    }
}
