/*
 * Runs the shared mail item sync for a mailbox context, using a stub for the check for new mail
 * and load params built with null and two zeros.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager

class SyncLocalChangesCommand(
        context: Context,
        private val mailboxContext: MailboxContext,
        initiator: RequestInitiator
        ) : SyncMailItemsCommand<MailListItem<String>, Long, MailListItem<String>>(context, LoadMailsParams<Long>(mailboxContext, CommonDataManager.getInstance(context), null, 0, 0), initiator) {

    /**
     * Rebuilds the command from the same context, mailbox context and initiator, so each copy
     * starts with freshly built load params.
     */
    override fun copy(): SyncMailItemsCommand<MailListItem<String>, Long, MailListItem<String>> =
            SyncLocalChangesCommand(getContext(), mailboxContext, getInitiator())

    override fun createCheckNew(context: Context, params: LoadMailsParams<Long>, initiator: RequestInitiator):
            CheckNewBase<MailListItem<String>, Long, MailListItem<String>> {
        return CheckNewStub(context, params, initiator)
    }
}
