package com.vk.superapp.logs

import android.app.Application
import com.vk.log.L
import com.vk.superapp.core.utils.WebLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The platform's log: with logging on, every platform log line is also appended to
 * `logs/superapp.log` under the external directory, which the debug logs screen shows.
 */
object SuperappLogger {

    @Volatile
    var logFile: File? = null
        private set

    fun initLogger(app: Application, appId: String, appVersion: String, externalDir: File, enableLogging: Boolean) {
        L.setLoggingToFile(enableLogging)
        if (!enableLogging) return
        val file = File(File(externalDir, "logs"), "superapp.log")
        runCatching { file.parentFile?.mkdirs() }
        logFile = file
        WebLogger.addLogger(FileLogger(file))
        WebLogger.d("Logging started: ${app.packageName} $appId $appVersion")
    }

    private class FileLogger(private val file: File) : WebLogger.Logger {
        private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        override fun log(level: Int, msg: String?, error: Throwable?) {
            val line = buildString {
                append(synchronized(format) { format.format(Date()) }).append(' ').append(level).append(' ').append(msg.orEmpty())
                error?.let { append(' ').append(it.toString()) }
                append('\n')
            }
            synchronized(this) { runCatching { file.appendText(line) } }
        }
    }
}
