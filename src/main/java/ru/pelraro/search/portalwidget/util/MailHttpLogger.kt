/*
 * Sends each OkHttp logging line to the debug log under a fixed tag, with one logger shared by all
 * instances.
 */
package ru.pelraro.search.portalwidget.util

import okhttp3.logging.HttpLoggingInterceptor
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "MailHttpLogger")
internal class MailHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        log.d(message)
    }

    companion object {
        private val log = Log.getLog(MailHttpLogger::class.java)
    }
}
