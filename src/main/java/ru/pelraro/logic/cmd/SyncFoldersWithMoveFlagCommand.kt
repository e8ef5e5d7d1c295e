/*
 * Queues a MoveMessageToFolder operation for every folder selected with changes bitmask index 4,
 * keeping all selected folders.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.MailboxContext

class SyncFoldersWithMoveFlagCommand(context: Context, mailboxContext: MailboxContext, isPrefetchCmd: Boolean) : SyncFoldersWithFlagCommand(context, mailboxContext, isPrefetchCmd, 4) {

    override fun createMassOperation(mailboxFolder: MailBoxFolder, notifyAuthFailure: Boolean): MassOperationCmd<String, *> {
        log.d("Start syncing move folder.id = ${mailboxFolder.id}")
        return MoveMessageToFolder(context, mailboxContext, mailboxFolder, isPrefetchCmd)
    }
}
