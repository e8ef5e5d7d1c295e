package com.vk.stat.utils

import com.vk.stat.model.StatEvent

/** Turns an event into the data that is sent, advancing the state. */
interface EventGenerator {
    fun generateEvent(currentTimeMs: Long, event: StatEvent, state: EventState): EventData
}
