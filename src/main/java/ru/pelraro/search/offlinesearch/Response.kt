/*
 * Result of a query: an array of documents, empty by default.
 */
package ru.pelraro.search.offlinesearch

import kotlin.jvm.JvmField

data class Response @JvmOverloads constructor(
  @JvmField val docs: Array<Doc> = emptyArray()
)
