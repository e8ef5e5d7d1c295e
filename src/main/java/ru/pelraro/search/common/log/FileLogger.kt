/*
 * Writes log lines to a file in append mode through an anonymous java.util.logging logger. The
 * caller's level becomes a one-letter prefix, while every record is logged at INFO. A nested
 * formatter then adds a timestamp and any stack trace to each record.
 */
package ru.pelraro.search.common.log

import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.LogRecord
import kotlin.text.first

class FileLogger(filePath: String) : LeveledLogger() {
    private val logger: java.util.logging.Logger =
        java.util.logging.Logger.getAnonymousLogger().apply {
            addHandler(FileHandler(filePath, true).apply { formatter = LogFormatter() })
        }

    override fun log(level: Level, tag: String, msg: String, tr: Throwable?) {
        // The first character of the level name marks the severity: a level named WARN with tag
        // Net and msg "boom" gives "W/Net: boom".
        val text = "${level.name.first()}/$tag: $msg"

        if (tr != null) {
            logger.log(java.util.logging.Level.INFO, text, tr)
        } else {
            logger.log(java.util.logging.Level.INFO, text)
        }
    }

    companion object

    private class LogFormatter : Formatter() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS", Locale.getDefault())
        private val date = Date()

        private fun formatThrowable(error: Throwable): String {
            // Prints the throwable's full stack trace into a string buffer and returns the text.
            return StringWriter(256).apply {
                PrintWriter(this, false).let { printWriter ->
                    error.printStackTrace(printWriter)
                    printWriter.flush()
                }
            }.toString()
        }

        override fun format(record: LogRecord): String {
            // One Date instance is reused for every record, and its time is reset here before
            // formatting.
            date.time = record.millis
            // Output is the timestamp, a space, the message and a newline, followed by the stack
            // trace and another newline when the record carries a throwable.
            return (dateFormat.format(date) + " " + formatMessage(record) + "\n")
                .let { text ->
                    record.thrown?.let { text + formatThrowable(it) + "\n" } ?: text
                }
        }
    }
}
