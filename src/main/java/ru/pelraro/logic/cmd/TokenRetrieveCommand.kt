/*
 * Turns the asynchronous access-token refresh of the active account's auth provider into a
 * blocking call that returns a CommandStatus. onExecute sets up a one-shot callback and starts the
 * refresh, then blocks its own thread on a latch for up to ten seconds. The callback stores OK
 * with the token, or ERROR, in a one-element array and releases the latch. The command runs on the
 * single executor named IPC.
 */
package ru.pelraro.logic.cmd

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.portal.app.adapter.auth.AccessTokenAuthInfo
import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "TokenRetrieveCommand")
class TokenRetrieveCommand(clientId: String) : Command<String, CommandStatus<String?>>(clientId) {
    companion object {
        private val log = Log.getLog(TokenRetrieveCommand::class.java)
    }

    override fun onExecute(selector: ExecutorSelector): CommandStatus<String?> {
        // A count of one means whichever callback fires first releases the waiting thread.
        val countDown = CountDownLatch(1)
        // Starts as NOT_EXECUTED, so that status is returned if neither callback runs before the
        // timeout. The array lets the anonymous callback replace the value.
        val retObj = arrayOf<CommandStatus<String?>>(CommandStatus.NOT_EXECUTED())
        val callback = object : AuthProvider.AuthCallback<AccessTokenAuthInfo> {
            override fun onSuccess(authInfo: AccessTokenAuthInfo) {
                retObj[0]  = CommandStatus.OK(authInfo.accessToken)
                countDown.countDown()
            }

            override fun onError() {
                retObj[0]  = CommandStatus.ERROR()
                countDown.countDown()
            }
        }
        val accountExtractorAuthManager = Portal.getAuthManager()
        // Throws if there is no active account, so a signed-in account must exist before the
        // command runs.
        val account = accountExtractorAuthManager.getActiveAccount()!!
        val authProvider = accountExtractorAuthManager.getAuthProvider()
        authProvider.refreshAccessToken(account, params, callback)
        // The boolean result of await is ignored. After ten seconds with no callback, execution
        // goes on with whatever retObj holds.
        countDown.await(10, TimeUnit.SECONDS)
        return retObj[0]
    }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("IPC")
    }
}
