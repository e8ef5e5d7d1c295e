package com.vk.stat.utils

/**
 * Counters carried from one event to the next: the last event's id and timestamp, and the last
 * navigation event's.
 */
class EventState {

    data class State(
        val prevEventId: Int,
        val timeStamp: String
    )

    var lastEvent: State? = null
    var lastNavEvent: State? = null

    fun nextId(): Int = (lastEvent?.prevEventId ?: 0) + 1

    fun prevEventId(): Int = lastEvent?.prevEventId ?: 0

    fun prevNavGoEventId(): Int = lastNavEvent?.prevEventId ?: 0

    fun update(state: State) {
        lastEvent = state
    }

    fun updateNav(state: State) {
        lastNavEvent = state
    }
}
