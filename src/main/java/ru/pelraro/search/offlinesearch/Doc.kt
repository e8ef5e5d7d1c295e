/*
 * One search hit: its entity, row id and snippets, empty by default.
 */
package ru.pelraro.search.offlinesearch

import kotlin.jvm.JvmField

data class Doc(
    @JvmField val entity: String = "",
    @JvmField val rowid: String = "",
    @JvmField val snippets: Array<Snippet> = emptyArray()
)
