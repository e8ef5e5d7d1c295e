/*
 * Sends a list of meta thread enable states to the server and, once that edit reports success,
 * mirrors the same list into local settings. The constructor adds the UserEditMetathreadsCommand
 * built from the list. onExecuteCommand delegates to the superclass first, then adds a
 * SyncLocalMetaThreadOptionCommand only for a successful edit, so local state follows the server
 * rather than leading it.
 */
package ru.pelraro.logic.cmd.metathreads

import android.content.Context

import ru.pelraro.data.cmd.server.UserEditMetathreadsCommand
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.MetaThreadEnableState
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.DependentStatusCmd
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NewEnableMetaThreadsOnServerCommand")
class NewEnableMetaThreadsOnServerCommand(context: Context, mailboxContext: MailboxContext, private val metaThreads: List<MetaThreadEnableState>) :
    DependentStatusCmd(context,
        UserEditMetathreadsCommand::class.java,
        MailboxContextUtil.getLogin(mailboxContext),
        MailboxContextUtil.toFolderState(mailboxContext)) {

    companion object {
        private val log = Log.getLog(NewEnableMetaThreadsOnServerCommand::class.java)
    }

    init {
        addCommand(UserEditMetathreadsCommand(context, UserEditMetathreadsCommand.Params(
            UserEditMetathreadsCommand.Params.Settings(metaThreads),
            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)))))
    }

    override fun <T : Any?> onExecuteCommand(cmd: Command<*, T>?, selector: ExecutorSelector): T? {
        val superResult = super.onExecuteCommand(cmd, selector)
        // A failed edit adds nothing, so local settings stay as they were.
        if (cmd is UserEditMetathreadsCommand && NetworkCommand.statusOK(cmd.result)) {
            log.i("Network request has successful, syncing local now...")
            addCommand(SyncLocalMetaThreadOptionCommand(context, SyncLocalMetaThreadOptionCommand.Params(
                login = login,
                isMetaThreadsEnabledLegacyFlag = metaThreads.any { metaThread -> metaThread.state.isEnabled() },
                metaThreadStates = metaThreads)))
        }
        return superResult
    }
}
