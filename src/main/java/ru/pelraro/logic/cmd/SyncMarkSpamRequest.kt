/*
 * Runs a MarkSpamRequest for each folder selected with changes bitmask index 2 that
 * ContextualMailBoxFolder.isSpam accepts, passing the folder id as a Long and the auth failure
 * flag supplied by the base class.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailboxContext

class SyncMarkSpamRequest(context: Context, mailboxContext: MailboxContext, isPrefetchCmd: Boolean) : SyncFoldersWithFlagCommand(context, mailboxContext, isPrefetchCmd, 2) {

    override fun filterFolders(folders: List<MailBoxFolder>): List<MailBoxFolder> =
            folders.filterTo(mutableListOf()) { ContextualMailBoxFolder.isSpam(it) }

    override fun createMassOperation(mailboxFolder: MailBoxFolder, notifyAuthFailure: Boolean): MassOperationCmd<String, *> {
        log.d("Start syncing spam folder.id = ${mailboxFolder.id}")
        return MarkSpamRequest(getContext(), mailboxContext, mailboxFolder.id.toLong(), notifyAuthFailure)
    }
}
