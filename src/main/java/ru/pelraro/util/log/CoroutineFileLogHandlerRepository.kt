/*
 * Starts building a file LogHandler on a background dispatcher as soon as the repository is
 * constructed, and the getter blocks until that work is done. The handler writes to the log
 * directory under the root from DirectoryRepository, at the given minimum level, with 1 MiB and 4
 * passed as the size and file-count limits.
 */
package ru.pelraro.util.log

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.utils.FileUtils

class CoroutineFileLogHandlerRepository(private val directoryRepository: DirectoryRepository,
                                        minimumLevel: Level = Level.ALL,
                                        dispatcher: CoroutineDispatcher = Dispatchers.Default) : FileLogHandlerRepository {

    private companion object {
        private const val TAG = "FileLogHandlerCreator"
        private const val MAX_LOG_FILE_SIZE_IN_BYTES = 1 * 1024 * 1024
        private const val MAX_FILES_COUNT = 4
    }

    /**
     * The Deferred is created once, so every read of fileLogHandler awaits it and gets the same
     * handler.
     */
    private val fileLogHandlerJob = prepareFileLogHandlerAsync(dispatcher, minimumLevel)

    override val fileLogHandler: LogHandler
        get() = runBlocking {
            Log.d(TAG, "File log handler has been preloaded: ${fileLogHandlerJob.isCompleted}")
            fileLogHandlerJob.await()
        }

    private fun prepareFileLogHandlerAsync(dispatcher: CoroutineDispatcher, minimumLevel: Level) =
            CoroutineScope(dispatcher).async {
                val logsPath = FileUtils
                        .getLogDirectory(directoryRepository.getRootDirectory())
                        .absolutePath
                LogHandlers.newFileLogHandler(minimumLevel, logsPath, MAX_LOG_FILE_SIZE_IN_BYTES, MAX_FILES_COUNT)
            }
}
