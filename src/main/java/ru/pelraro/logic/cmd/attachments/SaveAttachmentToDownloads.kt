/*
 * Publishes a local attachment file into the shared MediaStore Downloads collection on API 29 and
 * above. onExecute first inserts a pending Downloads row built from the AttachInformation. If that
 * insert returns null, it looks for an existing row with the same display name, deletes it and
 * inserts again. The file bytes are then copied by running MoveAttachmentToUriCommand on the new
 * URI. Only after a successful copy is the row's IS_PENDING flag cleared. Each failed step returns
 * ERROR, which carries the URI once one exists.
 */
package ru.pelraro.logic.cmd.attachments

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore

import androidx.annotation.RequiresApi

import java.io.File

import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

/**
 * Downloads a file using system mechanism for doing this
 */
@LogConfig(logLevel = Level.D, logTag = "UploadAttachmentToUri")
@RequiresApi(29)
class SaveAttachmentToDownloads(
    private val resolver: ContentResolver,
    params: Params
) : Command<SaveAttachmentToDownloads.Params, CommandStatus<Uri>>(params) {

    data class Params(val info: AttachInformation, val source: File)

    @RequiresApi(29)
    private fun createDownloadValues(attachment: AttachInformation): ContentValues {
        val params = ContentValues()
        params.put(MediaStore.Downloads.DISPLAY_NAME, attachment.fullName)
        params.put(MediaStore.Downloads.TITLE, attachment.fullName)
        params.put(MediaStore.Downloads.SIZE, attachment.fileSizeInBytes)
        params.put(MediaStore.Downloads.MIME_TYPE, attachment.contentType)
        /**
         * An IS_PENDING value of 1 keeps the entry hidden from other apps while its content is
         * being written. markDownloadComplete later resets it to 0.
         */
        params.put(MediaStore.Downloads.IS_PENDING, 1)
        return params
    }

    @RequiresApi(29)
    private fun insertDownload(resolver: ContentResolver, attachment: AttachInformation): Uri? {
        val params = createDownloadValues(attachment)
        // Returns null when the provider refuses the insert. onExecute treats that as the cue to
        // replace an existing entry with the same name.
        return resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, params)
    }

    private fun replaceExistingDownload(resolver: ContentResolver, attachment: AttachInformation): Uri? {
        val fileName = attachment.fullName
        val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI

        val projection = arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME)
        val selection = "${MediaStore.Downloads.DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf(fileName)

        // Only the first row that matches the display name is used. A null cursor or no match
        // gives null.
        resolver.query(collection, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idColumn = cursor.getColumnIndex(MediaStore.Downloads._ID)
                // getColumnIndex returns -1 when the column is not in the cursor.
                if (idColumn == -1) return null
                val id = cursor.getLong(idColumn)
                val existingFileUri: Uri = ContentUris.withAppendedId(collection, id)

                // The delete count is not checked, so a failed delete only shows up as a null from
                // the second insert.
                resolver.delete(existingFileUri, null, null)
                return insertDownload(resolver, attachment = attachment)
            }
        }

        return null
    }

    private fun markDownloadComplete(uri: Uri, resolver: ContentResolver): Boolean {
        val params = ContentValues()
        params.put(MediaStore.Downloads.IS_PENDING, 0)
        // Success means that at least one row was updated.
        return resolver.update(uri, params, null, null) > 0
    }

    override fun onExecute(selector: ExecutorSelector?): CommandStatus<Uri>? {
        val uri = insertDownload(resolver, params.info)
            ?: replaceExistingDownload(resolver, params.info)
            ?: return CommandStatus.ERROR()
        // The nested copy runs through the same selector. Its status is unwrapped with getOrThrow
        // and then checked with NetworkCommand.statusOK.
        val transferInfo = MoveAttachmentToUriCommand(resolver, MoveAttachmentToUriCommand.Params(uri, params.source))
            .execute(selector)
        val isOk: Boolean = NetworkCommand.statusOK(transferInfo.getOrThrow())
        if (!isOk)  {
            // On failure the pending row stays in place, and its URI is returned inside ERROR.
            return CommandStatus.ERROR(uri)
        }
        if (!markDownloadComplete(uri, resolver)) {
            return CommandStatus.ERROR(uri)
        }
        return CommandStatus.OK(uri)
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("FILE_IO")
    }
}
