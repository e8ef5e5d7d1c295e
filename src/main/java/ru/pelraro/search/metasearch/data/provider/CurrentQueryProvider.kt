/*
 * Holds the query currently being searched, null until one is set.
 */
package ru.pelraro.search.metasearch.data.provider

class CurrentQueryProvider {
    var query: String? = null
}
