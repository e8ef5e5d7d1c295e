/*
 * Wraps a no-argument lambda as a command run on the executor named "DATABASE"; normal completion
 * of the action yields OK, and any Exception it throws is captured in an ERROR status instead of
 * propagating.
 */
package ru.pelraro.data.cmd.database

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector

class DatabaseRelatedCommand(private val params: Params) : Command<DatabaseRelatedCommand.Params, CommandStatus<*>>(params) {

    override fun onExecute(authorizedAccessor: ExecutorSelector?): CommandStatus<*> = try {
        params.action()
        CommandStatus.OK<Any>()
    } catch (e: Exception) {
        CommandStatus.ERROR<Any>(e)
    }

    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor = executorSelector.getSingleCommandExecutor("DATABASE")

    data class Params(val action: () -> Unit)
}
