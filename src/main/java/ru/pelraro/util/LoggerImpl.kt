/*
 * Wraps a Log and a tag so that each level method forwards to the matching Log call, adding the
 * throwable argument only when it is non-null.
 */
package ru.pelraro.util

import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger

class LoggerImpl(private val tag: String, private val log: Log) : Logger {

    /**
     * The child tag joins this tag and the given one with a colon, so "Mail" and "Sync" become
     * "Mail:Sync", and the child's Log comes from Log.getLog of that joined name.
     */
    override fun createLogger(tag: String): Logger {
        this.tag.let {
            "$it:$tag".let { name -> Pair(name, Log.getLog(name)) }
        }.let { (name, log) -> return LoggerImpl(name, log) }
    }

    override fun debug(message: String, throwable: Throwable?) = throwable
            ?.let { log.d(tag, message, it) }
            ?: log.d(tag, message)

    override fun error(message: String, throwable: Throwable?) = throwable
            ?.let { log.e(tag, message, it) }
            ?: log.e(tag, message)

    override fun info(message: String, throwable: Throwable?) = throwable
            ?.let { log.i(tag, message, it) }
            ?: log.i(tag, message)

    override fun verbose(message: String, throwable: Throwable?) = throwable
            ?.let { log.v(tag, message, it) }
            ?: log.v(tag, message)

    override fun warn(message: String, throwable: Throwable?) = throwable
            ?.let { log.w(tag, message, it) }
            ?: log.w(tag, message)

}
