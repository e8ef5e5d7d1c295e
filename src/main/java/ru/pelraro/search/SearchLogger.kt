package ru.pelraro.search

import ru.pelraro.portal.app.adapter.logger.Logger as PortalLogger
import ru.pelraro.search.common.log.Logger

/**
 * Hands the search module's log on to the portal logger of the search app; the tag goes in front
 * of each message.
 */
class SearchLogger(private val logger: PortalLogger) : Logger {

    override fun d(tag: String, msg: String) = logger.debug("$tag: $msg")

    override fun i(tag: String, msg: String) = logger.info("$tag: $msg")

    override fun w(tag: String, msg: String, tr: Throwable?) = logger.warn("$tag: $msg", tr)

    override fun e(tag: String, msg: String, tr: Throwable?) = logger.error("$tag: $msg", tr)

    fun info(tag: String, msg: String) = i(tag, msg)

    fun warn(tag: String, msg: String) = w(tag, msg, null)
}
