/*
 * Sends one server request that changes a message's category from a pending sync record, then
 * turns that request's outcome into the group's result. The constructor first sets the result to
 * NOT_EXECUTED and only then queues the request, so the group reports that status until the
 * request has run. After each executed command, onExecuteCommand overwrites the group result,
 * treating a server answer that the message no longer exists the same as OK.
 */
package ru.pelraro.logic.cmd.sync.categories

import android.content.Context
import ru.pelraro.data.cmd.server.ChangeMessageCategoryRequest
import ru.pelraro.data.entities.sync.categories.ChangeMailCategorySyncInfo
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.serverapi.MailCommandStatus
import ru.pelraro.util.config.MigrateToPostUtils

class SyncMailCategoryCommandGroup(private val context: Context,
                                   private val mailboxContext: MailboxContext,
                                   private val syncInfo: ChangeMailCategorySyncInfo) : CommandGroup() {

    init {
        setResult(CommandStatus.NOT_EXECUTED<Any>())
        addCategoryRequest()
    }

    private fun addCategoryRequest() {
        // Every field of the request comes from the sync record; the profile is wrapped in a fresh
        // BaseMailboxContext.
        val params = ChangeMessageCategoryRequest.Params(BaseMailboxContext(mailboxContext.profile),
                CommonDataManager.getInstance(context), syncInfo.addFilter, syncInfo.categoryName, syncInfo.dropCategory, syncInfo.mailId)
        addCommand(ChangeMessageCategoryRequest(context, params, MigrateToPostUtils.isChangeCategoryMigrated(context)))
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>, selector: ExecutorSelector): R? {
        val status = super.onExecuteCommand(command, selector)

        // MESSAGE_NOT_EXIST counts as success, so a message deleted since the change was recorded
        // yields OK instead of that failure status.
        if (command is ChangeMessageCategoryRequest && (status is CommandStatus.OK<*> || status is MailCommandStatus.MESSAGE_NOT_EXIST<*>)) {
            setResult(CommandStatus.OK<Any>())
        } else {
            setResult(command.result)
        }

        return status
    }

}
