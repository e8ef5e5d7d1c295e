/*
 * Lets through only SAK action events. isAvailable accepts a SakStatEvent whose event is a
 * SchemeStatSak.TypeAction and logs a warning for anything else. Logging is always allowed,
 * product events are never blocked, and clear does nothing.
 */
package com.vk.stat.sak

import android.util.Log

import com.vk.stat.model.StatEvent
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.utils.EventFilter

class SakEventFilter : EventFilter {
    override fun canLogEvents(): Boolean = true

    override fun clear() {}

    override fun disallowProductEventsSend(): Boolean = false

    /**
     * The anonymousEvent flag does not change the result.
     */
    override fun isAvailable(event: StatEvent, anonymousEvent: Boolean): Boolean {
        if (event is SakStatEvent && event.event is SchemeStatSak.TypeAction) return true

        Log.w("Stat", "Trying to send not allowed event $event")
        return false
    }
}
