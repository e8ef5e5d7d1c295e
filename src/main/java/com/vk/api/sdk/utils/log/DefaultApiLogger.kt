package com.vk.api.sdk.utils.log

import android.util.Log

/** Writes to logcat under the tag, from the level given on. */
class DefaultApiLogger(
    override val logLevel: Lazy<Logger.LogLevel>,
    private val tag: String
) : Logger {

    override fun log(level: Logger.LogLevel, msg: String?, throwable: Throwable?) {
        if (level == Logger.LogLevel.NONE || level.ordinal < logLevel.value.ordinal) return
        val priority = when (level) {
            Logger.LogLevel.VERBOSE -> Log.VERBOSE
            Logger.LogLevel.DEBUG -> Log.DEBUG
            Logger.LogLevel.WARNING -> Log.WARN
            else -> Log.ERROR
        }
        val text = msg.orEmpty() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        Log.println(priority, tag, text)
    }
}
