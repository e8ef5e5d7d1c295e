/*
 * Event filter that forwards every call to one of two filters, chosen on first use by
 * SuperappBrowserCore.isPublic: SakEventFilter when it is true, VkEventFilter otherwise.
 */
package com.vk.auth.internal

import com.vk.stat.model.StatEvent
import com.vk.stat.sak.SakEventFilter
import com.vk.stat.utils.EventFilter
import com.vk.stat.utils.VkEventFilter
import com.vk.superapp.SuperappBrowserCore

internal class DefaultEventFilter : EventFilter {

    /**
     * Chosen once by lazy, so later changes to isPublic do not switch the filter.
     */
    private val filter: EventFilter by lazy {
        if (SuperappBrowserCore.isPublic) {
            SakEventFilter()
        } else {
            VkEventFilter()
        }
    }

    override fun canLogEvents(): Boolean {
        return filter.canLogEvents()
    }

    override fun clear() {
        filter.clear()
    }

    override fun disallowProductEventsSend(): Boolean {
        return filter.disallowProductEventsSend()
    }

    override fun isAvailable(event: StatEvent, anonymousEvent: Boolean): Boolean {
        return filter.isAvailable(event, anonymousEvent)
    }
}
