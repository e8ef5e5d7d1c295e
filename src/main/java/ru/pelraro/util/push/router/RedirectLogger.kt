package ru.pelraro.util.push.router

import ru.pelraro.util.log.Log

/**
 * Logs the steps of routing a notification tap to its target.
 */
class RedirectLogger {
    fun log(message: String) {
        LOG.d(message)
    }

    fun log(tag: String, message: String) {
        LOG.d("$tag: $message")
    }

    private companion object {
        private val LOG = Log.getLog("RedirectLogger")
    }
}
