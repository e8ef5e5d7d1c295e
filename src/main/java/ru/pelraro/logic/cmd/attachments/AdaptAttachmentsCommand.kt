/*
 * Builds MailAttacheEntry objects for a list of file strings by passing them, together with the
 * content resolver, to AttachEntryFactory. The work runs on the single executor named FILE_IO.
 */
package ru.pelraro.logic.cmd.attachments

import android.content.ContentResolver

import ru.pelraro.logic.content.MailAttacheEntry
import ru.pelraro.logic.share.impl.AttachEntryFactory
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

class AdaptAttachmentsCommand(
    private val contentResolver: ContentResolver,
    files: List<String>
) : Command<List<String>, List<MailAttacheEntry>>(files) {
    override fun onExecute(selector: ExecutorSelector): List<MailAttacheEntry> {
        return AttachEntryFactory.createEntries(contentResolver, params)
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("FILE_IO")
    }
}
