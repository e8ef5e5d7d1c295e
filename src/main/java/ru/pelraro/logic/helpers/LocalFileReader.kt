/*
 * Reads a local file as UTF-8 text and turns it into a value through the injected parser. It
 * returns null instead of throwing when the file is missing, too large, empty or unreadable. The
 * file's length goes to the analytics sender before the limit check, so sizes are reported even
 * for files that are then skipped.
 */
package ru.pelraro.logic.helpers

import ru.pelraro.util.log.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class LocalFileReader<R : Any>(
    private val parser: FileContentParser<R>,
    private val analyticSender: FileSizeAnalyticSender
) {

    /**
     * Rebuilds the text line by line with \n after each line, so "a\r\nb" becomes "a\nb\n".
     */
    private fun convertStreamToString(inputStream: InputStream): String {
        //Read it as UTF-8
        val fileReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
        return StringBuilder().apply {
            fileReader.forEachLine {
                append(it).append("\n")
            }
            fileReader.close()
        }.toString()
    }

    /**
     * Reads file from [path], analyzes file size, parse it via
     * [FileContentParser] or returns null if something goes wrong
     */
    fun readFile(path: String, fileSizeLimit: Long): R? {
        var inputStream: FileInputStream? = null
        try {
            val file = File(path)
            if (!file.exists()) {
                log.d("File is empty")
                return null
            }

            val fileLength = file.length()
            analyticSender
                .sendFileSize(fileLength)

            // A file exactly at the limit is still read; only a strictly greater length returns
            // null.
            if (fileLength > fileSizeLimit) {
                return null
            }

            inputStream = FileInputStream(file)
            val fileContent = convertStreamToString(inputStream)
            // Empty content, e.g. from a zero-length file, skips the parser and returns null.
            if (fileContent.isNotEmpty()) {
                return parser.parse(fileContent)
            } else {
                return null
            }
        } catch (e: IOException) {
            log.e("Unable to read file from disk", e)
            return null
        } finally {
            // Runs on every exit path; an error from close is logged and swallowed so it cannot
            // replace the method's result.
            try {
                inputStream?.close()
            } catch (e: Exception) {
                log.e("Unable to close input stream", e)
            }
        }
    }

    companion object {
        private val log: Log = Log.getLog(LocalFileReader::class.java)
    }
}
