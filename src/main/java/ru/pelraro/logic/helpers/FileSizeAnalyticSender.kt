/*
 * Reports a file size; LocalFileReader passes each existing file's byte length.
 */
package ru.pelraro.logic.helpers

interface FileSizeAnalyticSender {
    fun sendFileSize(fileSize: Long)
}
