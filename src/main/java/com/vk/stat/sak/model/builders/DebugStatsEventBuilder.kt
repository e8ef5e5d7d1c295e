package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Sends one debug stats item. Callers name the item type, eventType or item; exactly one is given.
 */
class DebugStatsEventBuilder(
    type: SchemeStatSak.TypeDebugStatsItem? = null,
    eventType: SchemeStatSak.TypeDebugStatsItem? = null,
    item: SchemeStatSak.TypeDebugStatsItem? = null
) : BaseSakEventBuilder() {

    private val payload = requireNotNull(type ?: eventType ?: item) { "No debug stats item" }

    override fun payload(): SchemeStatSak.TypeAction.Payload = payload
}
