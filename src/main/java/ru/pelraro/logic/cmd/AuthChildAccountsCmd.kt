/*
 * Collects child account data for every stored profile whose mailbox has the httpOnlyFive feature.
 * Construction queues one GetChildAccountsCmd per such profile. As each finishes, its bundle is
 * added to a shared list if the result is OK. After the last command, the group's result becomes
 * OK with all the gathered bundles.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import android.os.Bundle

import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AuthChildAccountsCmd")
class AuthChildAccountsCmd(context: Context) : CommandGroup() {

    private val dataManager = CommonDataManager.getInstance(context)
    private var bundles = ArrayList<Bundle>()

    init {
        dataManager.listProfiles().forEach {
            val mailboxContext = BaseMailboxContext(it)
            if (mailboxContext.isFeatureEnabled(MailFeature.httpOnlyFive)) {
                addCommand(GetChildAccountsCmd(context, mailboxContext))
            }
        }
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        val status = super.onExecuteCommand(command, selector)
        if (command is GetChildAccountsCmd) {
            if (command.result is CommandStatus.OK<*>) {
                val bundle = (command.result as CommandStatus.OK<*>).data as Bundle
                bundles.add(bundle)
            }
        }
        // This is checked after every command, so the result is set once the queue drains; if
        // every request failed, the result is OK with an empty list.
        if (!hasMoreCommands()) {
            setResult(CommandStatus.OK(bundles))
        }
        return status
    }
}
