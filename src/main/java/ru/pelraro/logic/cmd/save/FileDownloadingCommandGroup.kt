/*
 * Turns a remote URL into a local File, reusing a cached copy when one exists. The cache name is
 * the URL's hashCode plus the given extension inside the images directory, so the same URL always
 * maps to the same file name. The group checks the cache first and, only on a miss, downloads into
 * that exact path. A found or downloaded file becomes the data result. An error result arises only
 * when both the cache check and the download fail.
 */
package ru.pelraro.logic.cmd.save

import android.content.Context
import java.io.File
import kotlin.Unit
import ru.pelraro.data.cmd.fs.CheckInCacheCmd
import ru.pelraro.data.cmd.server.DownloadFileCmd
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.TypedCommandGroup
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "FileDownloadingCommandGroup")
class FileDownloadingCommandGroup constructor(
        private val context: Context,
        private val url: String,
        extension: String
) : TypedCommandGroup<Result<File, Unit>>() {

    companion object {
        private val log: Log = Log.getLog(FileDownloadingCommandGroup::class.java)
    }

    private val cacheDir: File = DirectoryRepository.from(context).imagesDirectory
    /**
     * For example, a URL whose hashCode is -42 with extension "jpg" gives "-42.jpg". URLs with
     * equal hash codes and extensions share one cached file.
     */
    private val fileName: String = "${url.hashCode()}.$extension"

    init {
        log.d("Trying to find file with URL \"$url\" in the cache...")
        // The cache check is the group's only initial command; any download is added later from
        // onExecuteCommand.
        addCommand(CheckInCacheCmd(cacheDir, fileName))
    }

    override fun <T> onExecuteCommand(cmd: Command<*, T>, selector: ExecutorSelector): T? {
        val result = super.onExecuteCommand(cmd, selector)
        when (cmd) {
            is CheckInCacheCmd -> {
                if (result is CommandStatus.OK<*>) {
                    val file = result.data as File
                    log.d("File with name ${file.name} has been found in cache!")
                    setResult(Result.data(file))
                } else {
                    log.d("File has not been found in cache, attempting to download it...")
                    // Downloads into the same path the cache check looked at, so a later group for
                    // this URL finds the file there.
                    addCommand(DownloadFileCmd(context, DownloadFileCmd.Params(File(cacheDir, fileName), url)))
                }
            }
            is DownloadFileCmd -> {
                if (result is CommandStatus.OK<*>) {
                    val file = (result.data as DownloadFileCmd.Result).file
                    log.d("Downloading has finished! Result: $file")
                    setResult(Result.data(file))
                } else {
                    log.d("Downloading has failed!")
                    setResult(Result.error())
                }
            }
        }
        // The command's result is passed through unchanged; the group's own outcome is set only
        // through setResult.
        return result
    }
}
