/*
 * Global mutable state: fields start null and zero, and any code may overwrite them.
 */
package ru.pelraro.analytics

object MetaSearchAnalyticsHolder {
    var bqid: String? = null
    var appQid: String? = null
    var foundCount: Int = 0
}
