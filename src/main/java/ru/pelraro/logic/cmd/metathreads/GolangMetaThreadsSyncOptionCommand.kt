/*
 * Fetches the user's short profile from the server and, on success, adds a local sync command
 * carrying the server's meta thread flag and per-folder states. The constructor adds the fetch.
 * onExecuteCommand lets the superclass run each child first, then adds the sync only after the
 * fetch has completed.
 */
package ru.pelraro.logic.cmd.metathreads

import android.content.Context

import ru.pelraro.data.cmd.server.GolangUserShortCommand
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.DependentStatusCmd
import ru.pelraro.serverapi.ServerCommandEmailParams

class GolangMetaThreadsSyncOptionCommand(context: Context, mailboxContext: MailboxContext) :
        DependentStatusCmd(context, GolangUserShortCommand::class.java,
                MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.toFolderState(mailboxContext)) {
    init {
        addCommand(GolangUserShortCommand(context, ServerCommandEmailParams(
                MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)),
                MailboxContextUtil.toFolderState(mailboxContext))))
    }

    override fun <T : Any?> onExecuteCommand(cmd: Command<*, T>, selector: ExecutorSelector): T? {
        val superResult = super.onExecuteCommand(cmd, selector)
        if (cmd is GolangUserShortCommand) {
            val command = cmd as GolangUserShortCommand
            // A local sync follows only a status that NetworkCommand.statusOK accepts; any other
            // result adds nothing and leaves local settings as they are.
            if (NetworkCommand.statusOK(command.result)) {
                val result = command.result as CommandStatus<GolangUserShortCommand.UserData>
                val data = result.data
                // data!! throws if a successful status carries no data; the login comes from this
                // command, not from the response.
                val params = SyncLocalMetaThreadOptionCommand.Params(
                    getLogin(),
                    data!!.isMetaThreadsEnabled,
                    data.metaThreadStates
                )
                addCommand(SyncLocalMetaThreadOptionCommand(context, params))
            }
        }
        // The superclass result is returned unchanged whether or not a sync command was added.
        return superResult
    }
}
