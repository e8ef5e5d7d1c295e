package com.vk.stat.utils

import com.vk.stat.model.StatEvent

/** Lets every event through. */
class VkEventFilter : EventFilter {
    override fun canLogEvents(): Boolean = true
    override fun clear() {}
    override fun disallowProductEventsSend(): Boolean = false
    override fun isAvailable(event: StatEvent, anonymousEvent: Boolean): Boolean = true
}
