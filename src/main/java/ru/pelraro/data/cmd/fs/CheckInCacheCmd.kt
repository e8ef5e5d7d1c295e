/*
 * Checks whether a named file exists with data inside a cache directory, returning OK with the
 * File or ERROR otherwise. The file name is stored as the command's params and resolved against
 * cacheDir on the "FILE_IO" executor.
 */
package ru.pelraro.data.cmd.fs

import java.io.File

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CheckInCacheCmd", logLevel = Level.D)
class CheckInCacheCmd(private val cacheDir: File, fileName: String) : Command<String, CommandStatus<*>>(fileName) {

    companion object {
        private val LOG = Log.getLog(CheckInCacheCmd::class.java)
    }

    override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<*> {
        // params is the file name given to the constructor, so "a.json" with cacheDir "/cache"
        // resolves to "/cache/a.json".
        val targetFile: File = File(cacheDir, params)
        return try {
            // An existing but empty file counts as not cached, so callers never get an OK for a
            // zero-length file.
            if (targetFile.exists() && targetFile.length() > 0) {
                LOG.d("Target file with name $params has been found!")
                CommandStatus.OK(targetFile)
            } else {
                LOG.d("Target file with name $params not found!")
                CommandStatus.ERROR(null)
            }
        } catch (se: SecurityException) {
            LOG.w("Checking in cache failed!", se)
            // A denied access check is reported as ERROR carrying the exception, unlike the
            // not-found case, which carries null.
            CommandStatus.ERROR(se)
        }
    }

    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
        return executorSelector.getSingleCommandExecutor("FILE_IO")
    }
}
