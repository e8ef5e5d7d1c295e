/*
 * Loads the mailbox folder list from local storage, and goes to the server only when nothing is
 * stored. The first step, LoadFolders, is queued at construction. onExecuteCommand runs after each
 * queued command and queues the next steps based on that command's result. When LoadFolders
 * returns nothing, the transport's load command is queued and remembered in syncCommand. A fresh
 * OK result from that command leads to database merges of the folders and, if present, the folder
 * grants.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.LoadFolders
import ru.pelraro.data.cmd.database.MergeChunkToDb
import ru.pelraro.data.cmd.database.MergeFolders
import ru.pelraro.data.cmd.database.MergeGrants
import ru.pelraro.glasha.data.repositories.GrantRepository
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "FoldersLoader")
class FoldersLoader(context: Context, private val mailboxContext: MailboxContext) :
    AuthorizedCommandImpl(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext)) {

    /**
     * Holds the transport command queued by this loader, so that its result can be recognised
     * later by reference comparison.
     */
    private var syncCommand: Command<*, *>? = null

    init {
        // The local load is queued first. Every later command is added only in reaction to its
        // result.
        addCommand(LoadFolders(context, login))
    }

    override fun <T> onExecuteCommand(cmd: Command<*, T>, selector: ExecutorSelector): T? {
        val result = super.onExecuteCommand(cmd, selector)
        if (cmd is LoadFolders) {
            // No folders stored locally yet: load them from the server
            if (result == null || (result as AsyncDbHandler.CommonResponse<*, *>).items.isNullOrEmpty()) {
                // The transport chooses the concrete server command. It is stored before being
                // queued, so the identity check below can match it.
                mailboxContext.transport.loadFolders(context, mailboxContext).also {
                    syncCommand = it
                    addCommand(it)
                }
            }
        } else if (cmd === syncCommand && NetworkCommand.statusOK(result) && !result.statusNotModified()) {
            (result as CommandStatus.OK<FolderContainer>).data.also { folderContainer ->
                addCommand(MergeFolders(context, MergeChunkToDb.Params(folderContainer.directoriesList, login)))
                // MergeGrants is added only when the container carries a grants list. A null list
                // skips it.
                if (folderContainer.folderGrantsList != null) {
                    addCommand(MergeGrants(
                            Locator.locate(context, GrantRepository::class.java),
                            folderContainer.folderGrantsList
                    ))
                }
            }
        }
        // Each sub-command's result is passed back unchanged. This class only adds follow-up
        // commands.
        return result
    }

    private fun Any?.statusNotModified() = this is CommandStatus.NOT_MODIFIED<*>
}
