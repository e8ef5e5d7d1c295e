/*
 * Turns the bad-karma senders of one account into a stored message delete action. The group starts
 * with CollectBadKarmaSendersCommand, and onExecuteCommand inspects its response. It then either
 * adds SaveMessageDeleteActionCommand, stamped with the TimeProvider's current time, or finishes
 * at once; when the save step succeeds, the group result is set to OK.
 */
package ru.pelraro.logic.cmd.karma

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.karma.CollectBadKarmaSendersCommand
import ru.pelraro.data.cmd.database.karma.KarmaDegradation
import ru.pelraro.data.cmd.database.karma.SaveMessageDeleteActionCommand
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.utils.TimeProvider

class SaveKarmaEffectCmd(
    private val context: Context,
    private val account: String,
    private val timeProvider: TimeProvider
) : CommandGroup() {

    init {
        addCommand(CollectBadKarmaSendersCommand(context, account))
    }

    private fun handleKarmaList(karmaList: List<KarmaDegradation>) {
        // An empty list means there is nothing to save, so the group result becomes OK straight
        // away.
        if (karmaList.isNotEmpty()) {
            SaveMessageDeleteActionCommand.Params(account, timeProvider.currentTimeMillis,karmaList).let {
                addCommand(SaveMessageDeleteActionCommand(context, it))
            }
        } else {
            setResult(CommandStatus.OK<Any>())
        }
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        val result = super.onExecuteCommand<R>(command, selector)
        // The when yields the list only for a successful collect response whose obj is a List, and
        // null otherwise, so a failed collect adds no step and leaves the result unset here.
        when(command) {
            is CollectBadKarmaSendersCommand -> (result as? AsyncDbHandler.CommonResponse<*, *>)?.takeIf { it.isSuccess }?.let {
                it.obj as? List<KarmaDegradation>
            }
            else -> null
        }?.apply {
            handleKarmaList(this)
        }
        if (command is SaveMessageDeleteActionCommand) {
            (result as? AsyncDbHandler.CommonResponse<*, *>)?.takeIf { it.isSuccess }?.run {
                setResult(CommandStatus.OK<Any>())
            }
        }
        return result
    }
}
