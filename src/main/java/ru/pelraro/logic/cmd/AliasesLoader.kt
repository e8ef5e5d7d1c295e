/*
 * Loads an account's aliases from the server and saves them locally. The group starts with a
 * request command. When that request finishes with an OK status, an update command carrying the
 * returned list for this login is appended and runs after it. A failed request adds nothing, so no
 * database update is queued.
 */
package ru.pelraro.logic.cmd

import android.content.Context

import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.database.UpdateAliasesInDb
import ru.pelraro.data.cmd.server.RequestAliasesCommand
import ru.pelraro.data.entities.Alias
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.DependentStatusCmd
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AliasesLoader")
class AliasesLoader(context: Context, accountInfo: AccountInfo, folderState: FolderState) : DependentStatusCmd(context, RequestAliasesCommand::class.java, accountInfo.login, folderState) {

    companion object {
        private val log = Log.getLog(AliasesLoader::class.java)
    }

    init {
        addCommand(RequestAliasesCommand(context, ServerCommandEmailParams(accountInfo, folderState)))
    }

    /**
     * The status is passed back unchanged; this override only queues the follow-up save.
     */
    override fun <T> onExecuteCommand(cmd: Command<*, T>, selector: ExecutorSelector): T? {
        val status = super.onExecuteCommand(cmd, selector)
        if (cmd is RequestAliasesCommand && NetworkCommand.statusOK(status)) {
            log.d("Requesting aliases OK, saving it to database...")
            val aliases = (status as CommandStatus.OK<*>).data as List<Alias>
            if (aliases.isEmpty()) {
                log.d("Result list is empty so aliases will be cleared for $login")
            }
            // An empty list is still written, which clears the stored aliases for this login
            // rather than leaving old ones.
            addCommand(UpdateAliasesInDb(context, UpdateAliasesInDb.Params(login, aliases)))
        }
        return status
    }
}
