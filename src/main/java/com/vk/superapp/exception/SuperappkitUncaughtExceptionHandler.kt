/*
 * Crash handler that reports uncaught throwables involving VK code to debug stats, then forwards
 * every crash to the handler that was the default when it was constructed. A throwable counts as
 * VK-related if any frame in it or in its cause chain has a class name containing "com.vk.".
 */
package com.vk.superapp.exception

import com.vk.log.L
import com.vk.stat.sak.model.DebugStatsEventKey
import com.vk.stat.sak.model.builders.DebugStatsEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import org.json.JSONObject

class SuperappkitUncaughtExceptionHandler(private val userAgent: String) :
    Thread.UncaughtExceptionHandler {
    /**
     * Read once at construction. It is null when no default was set, and then the crash is not
     * forwarded.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    // Checks the throwable and its causes for frames from VK packages
    private fun hasVkStackTrace(e: Throwable?): Boolean {
        val stackTrace = e?.stackTrace ?: return false
        // The recursion walks the cause chain and stops at a null cause.
        return stackTrace.any { it.className.contains("com.vk.", ignoreCase = false) } ||
            hasVkStackTrace(e.cause)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (hasVkStackTrace(e)) {
            val stacktrace = e.stackTraceToString()
            // Keeps at most the first 950 characters: a 3000-character trace becomes 950, and a
            // 400-character trace stays whole.
            val truncatedStacktrace = stacktrace.substring(0, minOf(stacktrace.length, 950))
            DebugStatsEventBuilder(
                SchemeStatSak.TypeDebugStatsItem(
                    key = DebugStatsEventKey.SUPERAPPKIT_CRASHES.eventName,
                    message = JSONObject()
                        .put("stacktrace", truncatedStacktrace)
                        .put("user_agent", userAgent).toString()
                )
            ).buildAndSend()
            L.e(e)
        }
        // Runs for every crash, whether VK-related or not, so the previous handler still sees it.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object
}
