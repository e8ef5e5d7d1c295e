/*
 * Routes log calls through one lazily created composite logger that fans each message out to
 * Logcat via L and to any loggers added later. The public e, w, d and i methods map to integer
 * levels. Message-only and message-with-error calls pass the text through SecureInfoStripper
 * before fan-out, while the Throwable-only calls send a fixed message. LogcatLogger strips the
 * text again before writing, and ExternalLoggerAdapter translates levels for SDK loggers.
 */
package com.vk.superapp.core.utils

import com.vk.api.sdk.utils.SecureInfoStripper
import com.vk.log.L

object WebLogger {

    interface Logger {
        fun log(level: Int, msg: String? = null, error: Throwable? = null)
    }

    /**
     * Picks the L method by level, with or without the Throwable. Every level other than ERROR,
     * WARN and DEBUG, INFO included, is written as verbose.
     */
    private class LogcatLogger : Logger {

        override fun log(level: Int, msg: String?, error: Throwable?) {
            val cleanMsg = SecureInfoStripper.SIGN_STRIPPER_DEFAULT.strip(msg)

            when (level) {
                ERROR -> if (error != null) {
                    L.e(error, cleanMsg)
                } else {
                    L.e(cleanMsg)
                }

                WARN -> if (error != null) {
                    L.w(error, cleanMsg)
                } else {
                    L.w(cleanMsg)
                }

                DEBUG -> if (error != null) {
                    L.d(error, cleanMsg)
                } else {
                    L.d(cleanMsg)
                }

                else -> if (error != null) {
                    L.v(error, cleanMsg)
                } else {
                    L.v(cleanMsg)
                }
            }
        }
    }

    /**
     * The loggers sit in a HashSet, so adding an equal logger twice still delivers each message
     * once, and the order of delivery is not defined.
     */
    private class CompositeLogger(private val loggers: HashSet<Logger>) : Logger {

        companion object {

            fun of(vararg logger: Logger): CompositeLogger = CompositeLogger(logger.toHashSet())
        }

        override fun log(level: Int, msg: String?, error: Throwable?) {
            for (logger in loggers) {
                logger.log(level, msg, error)
            }
        }

        fun addLogger(logger: Logger) {
            loggers.add(logger)
        }
    }

    /**
     * Maps the integer levels onto SDK LogLevel values, with INFO and unknown levels becoming
     * VERBOSE. A null message reaches the SDK logger as the text "null" through toString.
     */
    private class ExternalLoggerAdapter(private val logger: com.vk.api.sdk.utils.log.Logger) : Logger {

        override fun log(level: Int, msg: String?, error: Throwable?) {
            when (level) {
                ERROR -> logger.log(com.vk.api.sdk.utils.log.Logger.LogLevel.ERROR, msg.toString(), error)
                WARN -> logger.log(com.vk.api.sdk.utils.log.Logger.LogLevel.WARNING, msg.toString(), error)
                DEBUG -> logger.log(com.vk.api.sdk.utils.log.Logger.LogLevel.DEBUG, msg.toString(), error)
                else -> logger.log(com.vk.api.sdk.utils.log.Logger.LogLevel.VERBOSE, msg.toString(), error)
            }
        }
    }

    const val DEBUG = 1
    const val INFO = 2
    const val WARN = 3
    const val ERROR = 4

    /**
     * The composite is built on the first log or add call and starts with only the Logcat logger.
     */
    private val lazyLogger = lazy { CompositeLogger.of(LogcatLogger()) }

    fun e(msg: String?) = log(ERROR, msg)

    fun w(msg: String?) = log(WARN, msg)

    /**
     * Sends its fixed message straight to the composite, skipping the stripping step in error.
     */
    fun e(error: Throwable?) = getCompositeLogger().log(ERROR, "An error occurred", error)

    fun w(error: Throwable?) = getCompositeLogger().log(WARN, "An error occurred", error)

    fun e(msg: String?, error: Throwable?) = error(ERROR, msg, error)

    private fun log(level: Int, msg: String?) =
        error(level, msg, null)

    /**
     * Stripping happens here, before fan-out, so added loggers get the cleaned text as well as
     * Logcat.
     */
    private fun error(level: Int, msg: String?, error: Throwable?) {
        val cleanMsg = SecureInfoStripper.SIGN_STRIPPER_DEFAULT.strip(msg)

        getCompositeLogger().log(level, cleanMsg, error)
    }

    private fun getCompositeLogger() = lazyLogger.value

    /**
     * Adds an external logger that receives messages alongside the default one
     */
    fun addExternalLogger(extLogger: com.vk.api.sdk.utils.log.Logger) {
        getCompositeLogger().addLogger(ExternalLoggerAdapter(extLogger))
    }

    /** Adds a logger that receives every platform log line alongside the default one. */
    fun addLogger(logger: Logger) = getCompositeLogger().addLogger(logger)

    fun d(msg: String?) {
        log(DEBUG, msg)
    }

    fun i(msg: String?) {
        log(INFO, msg)
    }
}
