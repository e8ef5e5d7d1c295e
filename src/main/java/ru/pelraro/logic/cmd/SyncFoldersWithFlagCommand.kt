/*
 * Base for commands that select the account's folders flagged at a given changes bitmask index and
 * run one mass operation per selected folder. The select step is queued in init. When it succeeds,
 * onExecuteCommand asks the subclass to filter the folders, builds one operation for each, and
 * queues them. The group starts with an OK result, and a failing operation result replaces it.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.cmd.database.SelectFoldersWithFlagCommand
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "SyncFoldersWithFlagCommand")
abstract class SyncFoldersWithFlagCommand(context: Context, val mailboxContext: MailboxContext, isPrefetchCmd: Boolean, changesBitmaskIndex: Int) : AuthorizedCommandImpl(context, isPrefetchCmd, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext)) {
    val log: Log = Log.getLog(SyncFoldersWithFlagCommand::class.java)
    private var currentOperation: MassOperationCmd<String, *>? = null

    init {
        addCommand(SelectFoldersWithFlagCommand(context, SelectFoldersWithFlagCommand.Params(mailboxContext.profile.login, changesBitmaskIndex)))
        // Starts as OK, so a run where selection fails or finds no folders still reports OK.
        setResult(CommandStatus.OK<Any?>())
    }

    override fun <T : Any?> onExecuteCommand(cmd: Command<*, T>, commandExecutor: ExecutorSelector): T? {
        var result = super.onExecuteCommand(cmd, commandExecutor)
        if (cmd is SelectFoldersWithFlagCommand) {
            @Suppress("UNCHECKED_CAST")
            if (DatabaseCommandBase.statusOK(result)) {
                // A response with null items is treated as having no folders.
                val folders = (result as AsyncDbHandler.CommonResponse<MailBoxFolder, *>).items ?: emptyList()
                filterFolders(folders).forEach {
                    currentOperation = createMassOperation(it, shouldNotifyAuthFailure())
                    addCommand(currentOperation as Command<*, *>)
                }
            }
        } else if (cmd == currentOperation) {
            // Replaces the group result when the operation returned null, when the group result is
            // still NOT_EXECUTED, or when the group is OK by network status and the operation is
            // not. Once a non-null failure is stored, later non-null failures no longer overwrite
            // it.
            if (result == null || (CommandStatus.NOT_EXECUTED::class.java.isInstance(this.result)
                            || NetworkCommand.statusOK(this.result) && !NetworkCommand.statusOK(result))) {
                log.d("Error in class ${cmd.javaClass} result = $result")
                setResult(result)
            }
        }
        return result
    }

    /**
     * Hook for subclasses to narrow the selection; the default keeps every folder.
     */
    protected open fun filterFolders(folders: List<MailBoxFolder>): List<MailBoxFolder> = folders


    abstract fun createMassOperation(mailboxFolder: MailBoxFolder, notifyAuthFailure: Boolean): MassOperationCmd<String, *>
}
