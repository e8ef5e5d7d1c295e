/*
 * Analytics that prefixes event names with a tag built up over calls and adds mode=portal to every
 * event before passing it to the event logger.
 */
package ru.pelraro.portal.kit.util

import ru.pelraro.analytics.EventLogger
import ru.pelraro.portal.app.adapter.analytics.Analytics

class PortalAnalytics constructor(
    private val tag: String? = null,
    private val eventLogger: EventLogger
) : Analytics {

    /**
     * Tags chain with an underscore: tag "a" followed by withTag("b") gives "a_b".
     */
    override fun withTag(tag: String?): Analytics {
        return PortalAnalytics(if (this.tag != null) "${this.tag}_$tag" else tag, eventLogger)
    }

    override fun send(eventName: String, params: MutableMap<String, String>) {
        // Writes into the caller's map, so the caller sees the added key.
        params["mode"] = "portal"
        eventLogger.logEvent(if (tag != null) "${tag}_$eventName" else eventName, params)
    }

    companion object
}
