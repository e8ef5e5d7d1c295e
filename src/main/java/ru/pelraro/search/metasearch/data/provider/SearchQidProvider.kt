/*
 * Receives the current search query id, which may be cleared with null.
 */
package ru.pelraro.search.metasearch.data.provider

interface SearchQidProvider {
    fun setQid(qid: String?)
}
