/*
 * Turns the completion of a header-loading command into calls on a header event listener. It first
 * finds the status: CANCELLED if the command was cancelled, otherwise the mail-items sync
 * command's status inside a simultaneous group, otherwise the command's own result. An OK status
 * other than NOT_MODIFIED reports the loaded count. A folder-not-exist status goes only to the
 * folders manager. Every other status is mapped to a HeaderEventError and sent with current
 * network availability, and command errors are logged first.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.data.cmd.server.SimpleDependentStatusCmd
import ru.pelraro.logic.cmd.CheckNewBase
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.HeaderEventError
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.OnCommandCompleted
import ru.pelraro.mailbox.cmd.SimultaneousCommandGroup
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.serverapi.MailCommandStatus
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CompositeLoadEntitiesCallback")
open class CompositeLoadEntitiesCallback(
    private val dataManager: DataManager,
    private val resultListener: DataManager.Callback<DataManager.HeaderEventListener>?,
    private val networkManager: NetworkManager
) : OnCommandCompleted {
    override fun onCommandCompleted(command: Command<*, *>) {
        // With no listener, nothing runs at all, including the folder-not-exist handling and error
        // logging.
        resultListener?.let { notifyListeners(it, command) }
    }

    private fun notifyListeners(
        callback: DataManager.Callback<DataManager.HeaderEventListener>,
        command: Command<*, *>
    ) {
        val commandStatus = getCommandStatus(command)
        // NOT_MODIFIED is kept out of the success path; it reaches the error branch and maps to
        // HeaderEventError.NOT_MODIFIED.
        if (commandStatus is CommandStatus.OK<*> && commandStatus !is CommandStatus.NOT_MODIFIED) {
            // OK data is expected to be a ResultCheckNewHolder, and its count is what the listener
            // receives.
            val result = commandStatus.data as CheckNewBase.ResultCheckNewHolder<*, *>
            callback.handle { callee ->
                callee.onHeaderLoaded(result.count)
            }
        } else {
            // This status notifies the folders manager instead of the listener, so no header error
            // is reported for it.
            if (commandStatus is MailCommandStatus.ERROR_FOLDER_NOT_EXIST) {
                dataManager.foldersManager.onFolderNotExist()
            } else {
                val errorType = toHeaderEventError(commandStatus)
                val hasInternetConnection = networkManager.isNetworkAvailable()
                if (errorType.isCommandError) {
                    logError(errorType, command, hasInternetConnection)
                }
                callback.handle { callee ->
                    callee.onHeaderError(errorType, hasInternetConnection)
                }
            }
        }
    }

    private fun toHeaderEventError(status: CommandStatus<*>?): HeaderEventError {
        // Branches are checked top to bottom, so a status matching an earlier specific type never
        // falls through to the generic ERROR; unmatched ones become UNDEFINED.
        return when (status) {
            null -> HeaderEventError.NULL
            is CommandStatus.CANCELLED -> HeaderEventError.CANCELED
            is CommandStatus.NOT_MODIFIED -> HeaderEventError.NOT_MODIFIED
            is CommandStatus.NOT_EXECUTED -> HeaderEventError.NOT_EXECUTED
            is NetworkCommandStatus.FOLDER_ACCESS_DENIED -> HeaderEventError.FOLDER_ACCESS_DENIED
            is MailCommandStatus.IMAP_ACTIVATION_NOT_READY -> HeaderEventError.IMAP_ACTIVATION_NOT_READY
            is NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED -> HeaderEventError.ERROR_RETRY_LIMIT_EXCEEDED
            is CommandStatus.ERROR -> HeaderEventError.ERROR
            else -> HeaderEventError.UNDEFINED
        }
    }

    private fun getCommandStatus(command: Command<*, *>): CommandStatus<*>? {
        when {
            // Cancellation takes precedence over any result the command holds.
            command.isCancelled -> return CommandStatus.CANCELLED<Any>()
            command is SimultaneousCommandGroup -> {
                // In a command group, the mail items sync command decides the status
                for ((key, value) in command.result) {
                    // Dependent-status wrappers are unwrapped so a sync command held inside one is
                    // still found.
                    val status = if (key is SimpleDependentStatusCmd<*>) key.getDependentCommand() else key
                    if (status is SyncMailItemsCommand<*, *, *>) {
                        // The first sync command in the result map's iteration order decides the
                        // status.
                        return value as CommandStatus<*>?
                    }
                }
                // A group without a sync command yields null, which maps to HeaderEventError.NULL.
                return null
            }
            else -> return command.result as CommandStatus<*>?
        }
    }

    private fun logError(
        errorType: HeaderEventError,
        command: Command<*, *>,
        hasInternetConnection: Boolean
    ) {
        // Each group entry is shown as its unwrapped command and that command's own result, not
        // the map value; for example, two entries give "{ cmd=A, res=X; cmd=B, res=Y }".
        val simultaneousErrors =
            if (command is SimultaneousCommandGroup) command.result.entries
                .joinToString(prefix = "{ ", separator = "; ", postfix = " }") {
                    val key = it.key
                    val status = if (key is SimpleDependentStatusCmd<*>) key.getDependentCommand() else key
                    "cmd=$status, res=${status.result}"
                } else "none"
        log.e("Error occurred during load entities: error=$errorType, command=$command, result=${command.result}, hasInternetConnection=$hasInternetConnection, simultaneous=$simultaneousErrors")
    }

    companion object {
        private val log = Log.getLog(CompositeLoadEntitiesCallback::class.java)
    }
}
