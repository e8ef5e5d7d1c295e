/*
 * Search parameters for the native query: text, page size, offset, numeric and category filters,
 * and ordering.
 */
package ru.pelraro.search.offlinesearch

import kotlin.jvm.JvmField

data class Request(
  @JvmField val query: String,
  @JvmField val max_docs: Int = 20,
  @JvmField val offset: Int = 0,
  @JvmField val numerics: Array<NumericCondition> = emptyArray(),
  @JvmField val categories: Array<CategoryCondition> = emptyArray(),
  @JvmField val order_by: String = ""
  ) {
  /**
   * These overloads leave numerics, categories and order_by at their empty defaults, except where
   * an argument is supplied.
   */
  constructor(query: String, max_docs: Int) : this(query, max_docs, 0, emptyArray(), emptyArray())

  constructor(query: String, max_docs: Int, offset: Int) : this(query, max_docs, offset, emptyArray(), emptyArray())

  constructor(query: String, max_docs: Int, categories: Array<CategoryCondition>) :
    this(query, max_docs, 0, emptyArray(), categories)
}
