/*
 * Saves updated provider info for one login through the credentials delegate, as a command run on
 * the single executor named IPC.
 */
package ru.pelraro.logic.cmd

import android.accounts.Account
import ru.pelraro.data.cmd.imap.CredentialsResolveDelegate
import ru.pelraro.data.cmd.imap.SerializableProviderInfo
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.EmptyResult
import ru.pelraro.mailbox.cmd.ExecutorSelector

class NotifyProviderInfoChangedCommand(login: String, providerInfo: SerializableProviderInfo, private val resolveDelegate: CredentialsResolveDelegate) :
    Command<NotifyProviderInfoChangedCommand.Params, EmptyResult>(Params(login, providerInfo)) {

    override fun onExecute(executorSelector: ExecutorSelector): EmptyResult {
        // The delegate receives an account made from the login and a fixed account type, and the
        // command always returns an empty result.
        val account = Account(params.login, "com.fly.app.mail")
        resolveDelegate.saveProviderInfo(account, params.providerInfo)
        return EmptyResult()
    }

    override fun selectCodeExecutor(executor: ExecutorSelector): CommandExecutor = executor.getSingleCommandExecutor("IPC")

    class Params(val login: String, val providerInfo: SerializableProviderInfo)
}
