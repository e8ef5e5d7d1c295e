/*
 * Adapts the shared util Logger to the portal Logger interface by forwarding each level's message
 * and throwable unchanged. createLogger wraps the inner tagged logger, so child loggers keep the
 * same adaptation.
 */
package ru.pelraro.portal.kit.util

import ru.pelraro.portal.app.adapter.logger.Logger

class PortalLogger(private val logger: ru.pelraro.util.log.Logger) : Logger {
    override fun createLogger(tag: String): Logger =
        PortalLogger(logger.createLogger(tag))

    override fun debug(message: String, throwable: Throwable?) {
        logger.debug(message, throwable)
    }

    override fun error(message: String, throwable: Throwable?) {
        logger.error(message, throwable)
    }

    override fun info(message: String, throwable: Throwable?) {
        logger.info(message, throwable)
    }

    override fun warn(message: String, throwable: Throwable?) {
        logger.warn(message, throwable)
    }
}
