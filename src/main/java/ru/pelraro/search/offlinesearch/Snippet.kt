package ru.pelraro.search.offlinesearch

import kotlin.jvm.JvmField

/**
 * One stored field of a found document with its value.
 */
data class Snippet(
    @JvmField val field: String = "",
    @JvmField val value: String = ""
)
