/*
 * Copies a local file byte for byte into a content URI through the given ContentResolver and
 * reports the outcome as a CommandStatus that carries that URI. onExecute checks the target URI,
 * calls copyFileToUri and maps its boolean to OK or ERROR. The work runs on the FILE_IO executor,
 * and SaveAttachmentToDownloads runs this command to fill a MediaStore entry.
 */
package ru.pelraro.logic.cmd.attachments

import android.content.ContentResolver
import android.net.Uri

import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Simply gets uri and file and transfer file content to uri by stream
 */
@LogConfig(logLevel = Level.D, logTag = "UploadAttachmentToUri")
class MoveAttachmentToUriCommand(
    private val resolver: ContentResolver,
    params: Params
) : Command<MoveAttachmentToUriCommand.Params, CommandStatus<Uri>>(params) {

    /**
     * The target URI may be null. A null URI makes onExecute return ERROR without a URI, before
     * any stream is opened.
     */
    data class Params(val uri: Uri?, val source: File)

    companion object {
        private val log = Log.getLog(MoveAttachmentToUriCommand::class.java)
    }

    override fun onExecute(selector: ExecutorSelector?): CommandStatus<Uri>? {
        val targetUri = params.uri ?: return CommandStatus.ERROR()
        return when (copyFileToUri(params.source, targetUri, resolver)) {
            true -> CommandStatus.OK(targetUri)
            // Unlike the null-URI case, a failed copy returns an ERROR that holds the target URI.
            false -> CommandStatus.ERROR(targetUri)
        }
    }

    private fun copyFileToUri(file: File, uri: Uri, resolver: ContentResolver): Boolean {
        var outputStream: OutputStream? = null
        var inputStream: FileInputStream? = null
        return try {
            // Mode "w" opens the URI for writing. openOutputStream may return null, and that
            // counts as a failure.
            outputStream = resolver.openOutputStream(uri, "w")
            if (outputStream == null) return false

            inputStream = file.inputStream()
            inputStream.copyTo(outputStream)
            true
        } catch (e: Exception) {
            // Any exception from opening or copying is logged and turned into false instead of
            // being propagated.
            log.e("Exception when was writing to system uri", e)
            false
        } finally {
            // Both streams are closed whether or not the copy succeeded. The null checks cover a
            // stream that was never opened.
            outputStream?.close()
            inputStream?.close()
        }
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("FILE_IO")
    }
}
