/*
 * A from/to index pair, with both ends defaulting to zero.
 */
package ru.pelraro.search.offlinesearch

import kotlin.jvm.JvmField

data class Highlight(
    @JvmField val from: Int = 0,
    @JvmField val to: Int = 0
)
