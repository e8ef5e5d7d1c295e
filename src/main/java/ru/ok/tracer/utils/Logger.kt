/*
 * Writes warning and error lines to Android's Log under one shared tag, prefixing each message
 * with "[w]" or "[e]".
 */
package ru.ok.tracer.utils

import android.util.Log

internal object Logger {

    /**
     * Starts at DEBUG, which is below WARN and ERROR, so both level checks pass.
     */
    private var level: Int = Log.DEBUG

    /**
     * Default delegate whose tag is the fixed string "ru.ok.tracer". Every log call reads the tag
     * from here.
     */
    private var delegate: LogDelegate = object : LogDelegate {
        override val tag: String = "ru.ok.tracer"
    }

    /**
     * Synchronized on the Logger object together with e(), so the level, delegate and log call are
     * read as one step. The throwable form is used only when e is non-null.
     */
    @JvmStatic
    @Synchronized
    fun w(message: String, e: Throwable? = null) {
        if (level <= Log.WARN) {
            val resolvedTag = delegate.tag
            if (e != null) {
                Log.w(resolvedTag, "[w] $message", e)
            } else {
                Log.w(resolvedTag, "[w] $message")
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun e(message: String, e: Throwable? = null) {
        if (level <= Log.ERROR) {
            val resolvedTag = delegate.tag
            if (e != null) {
                Log.e(resolvedTag, "[e] $message", e)
            } else {
                Log.e(resolvedTag, "[e] $message")
            }
        }
    }

    interface LogDelegate {
        val tag: String
    }
}
