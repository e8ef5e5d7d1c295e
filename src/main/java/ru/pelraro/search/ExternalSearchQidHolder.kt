/*
 * Process-wide mutable qid slot shared by all callers, null until assigned.
 */
package ru.pelraro.search

object ExternalSearchQidHolder {
    var qid: String? = null
}
