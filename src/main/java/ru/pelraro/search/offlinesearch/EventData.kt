/*
 * One row change: entity, slash-joined row id and change kind.
 */
package ru.pelraro.search.offlinesearch

import kotlin.jvm.JvmField

data class EventData(
    @JvmField val entity: String,
    @JvmField val rowid: String,
    @JvmField val type: EventType,
)
