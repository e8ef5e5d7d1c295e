/*
 * Returns a new PortalLogger wrapping a LoggerImpl over the app log named "MailApp" on each call.
 */
package ru.pelraro.util

import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.kit.util.PortalLogger
import ru.pelraro.util.log.Log

object PortalLoggerCreator {

    fun createLogger(): Logger {
        val loggerName = "MailApp"
        val log = Log.getLog(loggerName)
        return PortalLogger(LoggerImpl(loggerName, log))
    }
}
