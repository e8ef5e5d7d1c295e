/*
 * A check-new command that loads and merges nothing. It runs the base flow, where any load or
 * merge command the base asks for is an EmptyCommand that just returns OK. It reports a total of
 * zero and no further items. It then replaces whatever result the base set with an empty OK.
 */
package ru.pelraro.logic.cmd

import android.content.Context

import org.json.JSONException

import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.Identifier
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector

class CheckNewStub<T : Identifier<String>, ID : Comparable<ID>, P : Identifier<*>>(context: Context, params: LoadMailsParams<ID>, requestInitiator: RequestInitiator) :
    CheckNewBase<T, ID, P>(context, params, requestInitiator) {

    @Throws(JSONException::class)
    override fun onExecute(selector: ExecutorSelector): Any? {
        // The base flow runs first, so the setResult below overrides any result it produced.
        super.onExecute(selector)

        setResult(CommandStatus.OK<Any?>())
        return result
    }

    override fun getTotalCount(): Long = 0

    override fun createMergeCommand(chunk: List<T>?, currentOffset: Int): Command<*, *> {
        return EmptyCommand()
    }

    override fun createLoadCommand(params: LoadMailsParams<ID>?, initiator: RequestInitiator?): Command<*, *> {
        return EmptyCommand()
    }

    /**
     * Nothing is ever loaded here, so there is never more to load.
     */
    override fun hasMoreItems(loadedItems: MutableList<T>?, container: P?, offset: Int): Boolean = false

    /**
     * Built with null params and run on the "COMPUTATION" executor; its only effect is an OK
     * status.
     */
    private class EmptyCommand : Command<Unit, CommandStatus<Unit>>(null) {
        override fun onExecute(selector: ExecutorSelector): CommandStatus<Unit> {
            return CommandStatus.OK<Unit>()
        }

        override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
            return selector.getSingleCommandExecutor("COMPUTATION")
        }
    }
}
