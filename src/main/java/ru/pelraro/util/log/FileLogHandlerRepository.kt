/*
 * Gives access to a LogHandler that writes logs to files.
 */
package ru.pelraro.util.log

interface FileLogHandlerRepository {

    val fileLogHandler: LogHandler

}
