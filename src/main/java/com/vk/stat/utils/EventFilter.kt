package com.vk.stat.utils

import com.vk.stat.model.StatEvent

/** Decides which events may be logged and sent. */
interface EventFilter {
    fun canLogEvents(): Boolean
    fun clear()
    fun disallowProductEventsSend(): Boolean
    fun isAvailable(event: StatEvent, anonymousEvent: Boolean): Boolean
}
