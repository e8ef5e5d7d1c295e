/*
 * Clears the saved authentication of the account named by the login passed as params. The work
 * goes through CredentialsResolveDelegate on the executor named "IPC", and an empty result is
 * returned.
 */
package ru.pelraro.logic.cmd

import android.accounts.Account
import ru.pelraro.data.cmd.imap.CredentialsResolveDelegate
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.EmptyResult
import ru.pelraro.mailbox.cmd.ExecutorSelector

class ForceLogoutCommand(forceLogoutLogin: String,
                         private val credentialsResolveDelegate: CredentialsResolveDelegate
) : Command<String, EmptyResult>(forceLogoutLogin) {

    override fun onExecute(selector: ExecutorSelector): EmptyResult {
        // GetChildAccountsCmd uses this same account type string when reading account user data.
        val account = Account(params, "com.fly.app.mail")
        credentialsResolveDelegate.resetAuth(account)

        return EmptyResult()
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("IPC")
    }
}
