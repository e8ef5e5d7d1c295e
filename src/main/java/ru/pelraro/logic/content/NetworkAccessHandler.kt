/*
 * Reacts to failed network commands on behalf of one mailbox profile. handleNetworkError first
 * inspects the command's auth status, which can lead to resetting the session context and
 * reporting an auth failure, marking a folder as access-denied, or switching to IMAP. It then
 * checks the command result on its own for a missing folder. Every outcome reaches the UI through
 * the single callback holder. The profile defaults to the current context's profile when the
 * handler is built, and it is also compared against the live current profile later.
 */
package ru.pelraro.logic.content

import android.accounts.Account

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.cmd.imap.ProviderInfoTypeResolver
import ru.pelraro.data.cmd.imap.ProviderSearcherImpl
import ru.pelraro.data.cmd.imap.ResolveDelegates
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.error_resolver.AccessHolder
import ru.pelraro.error_resolver.AccessNetworkErrorHandler
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.serverapi.AuthorizationAwareCommand
import ru.pelraro.serverapi.MailCommandStatus.ERROR_FOLDER_NOT_EXIST
import ru.pelraro.serverapi.MailCommandStatus.SWITCH_TO_IMAP
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "NetworkAccessHandler")
class NetworkAccessHandler(
        private val dataManager: DataManager,
        accessCallback: AccessHolder,
        private var mailboxProfile: MailboxProfile? = dataManager.currentContext.profile
) : AccessNetworkErrorHandler {

    /**
     * The holder passed in must actually be an AccessCallBackHolder, or construction fails with a
     * ClassCastException.
     */
    private val accessCallBackHolder = accessCallback as AccessCallBackHolder

    /**
     * A NO_AUTH or BAD_SESSION status that carries a login points to the account that really
     * failed. If no stored profile has that login, or the status carries none, the handler's own
     * profile is used.
     */
    private fun resolveProfile(command: Command<*, *>): MailboxProfile? {
        if (command is AuthorizationAwareCommand) {
            val commandStatus = command.authStatus
            val noAuthInfo = when (commandStatus) {
                is NetworkCommandStatus.NO_AUTH -> commandStatus.info
                is NetworkCommandStatus.BAD_SESSION -> commandStatus.info
                else -> null
            }
            noAuthInfo?.login?.let { profileLogin ->
                return dataManager.findProfileByLogin(profileLogin) ?: mailboxProfile
            }
        }
        return mailboxProfile
    }

    /**
     * The shared context is reset only when the failing login matches the current one, and two
     * null logins also count as a match. With notification off, as on the IMAP path, the context
     * is still reset, but nothing is reported or sent to the callback.
     */
    private fun handleAuthFailure(command: Command<*, *>, notifyAuthFailure: Boolean) {
        val commandAccount = resolveProfile(command)
        val context = dataManager.currentContext
        val currentProfile = context.profile
        if (commandAccount?.login == currentProfile?.login) {
            context.reset()
        }
        if (notifyAuthFailure) {
            reportAuthError(command, currentProfile)
            log.d("NO_AUTH accessCallbackHolder = $accessCallBackHolder")
            accessCallBackHolder.onAuthFailed(commandAccount)
        }
    }

    /**
     * The first argument to getFolderById is passed as null. An unknown folder id is logged and
     * then ignored. A found folder gets accessType 1 before it is handed to the callback.
     */
    private fun handleFolderAccessDenied(folderId: Long) {
        log.d("FOLDER_ACCESS_DENIED for folder id = $folderId")
        val folder = dataManager.foldersManager.getFolderById(null, folderId)
        if (folder != null) {
            folder.accessType = 1
            accessCallBackHolder.onFolderAccessDenied(folder)
        }
    }

    /**
     * The missing-folder id comes from the result's data, converted to Long. It is forwarded only
     * while this handler's profile is the current one, and is otherwise just logged as a warning.
     */
    private fun handleFolderNotExist(result: ERROR_FOLDER_NOT_EXIST) {
        if (dataManager.currentContext.profile?.login == mailboxProfile?.login) {
            log.d("Folder not exist fail will be handled by $accessCallBackHolder")
            accessCallBackHolder.onFolderNotExist(result.data.toLong())
        } else {
            log.w("No access callback holder. Cannot process folder load fail.")
        }
    }

    /**
     * Does nothing when there is no profile. Otherwise the copy returned by switchTransport is
     * passed to removeProfile.
     */
    private fun switchTransport(transportType: MailboxProfile.TransportType) {
        log.d("Setting account = $mailboxProfile . New transport type = $transportType")
        mailboxProfile?.let {
            val newProfile = it.switchTransport(transportType)
            dataManager.removeProfile(newProfile)
        }
    }

    /**
     * The IMAP check has to come before the general auth-failure check, because isImapSwitchNeeded
     * is a narrower case of isAuthFailure. If it came second, IMAP profiles would also trigger the
     * auth-failure report. The result check below runs whatever the status was, so one command can
     * take both a status branch and the missing-folder branch.
     */
    override fun handleNetworkError(command: Command<*, *>) {
        if (command is AuthorizationAwareCommand) {
            val status = command.authStatus
            if (status.isImapSwitchNeeded) {
                log.d("Imap Command ${command.javaClass.simpleName} with auth failed status ${status.javaClass.simpleName}")
                handleAuthFailure(command, false)
            } else if (status.isAuthFailure()) {
                log.d("Command ${command.javaClass.simpleName} with auth failed status ${status.javaClass.simpleName}")
                handleAuthFailure(command, true)
            } else if (status.isFolderAccessDenied()) {
                handleFolderAccessDenied(status.data as Long)
            } else if (status.isSwitchToImap()) {
                // Provider info is saved before the transport switch.
                handleSwitchToImap(status as SWITCH_TO_IMAP<*>)
                switchTransport(MailboxProfile.TransportType.IMAP)
            }
        }
        val result = command.result
        if (result.isFolderNotExist()) {
            handleFolderNotExist(result as ERROR_FOLDER_NOT_EXIST)
        }
    }

    /**
     * Runs only when the status carries data, which is then cast to String, a profile exists, and
     * the resolver returns 201 for that address.
     */
    private fun handleSwitchToImap(status: SWITCH_TO_IMAP<*>) {
        val account = mailboxProfile
        if (status.hasData() && account != null) {
            val email = status.data as String
            if (ProviderInfoTypeResolver.resolveType(email) == 201) {
                val accountManagerDelegate = ResolveDelegates.forAccountManager(dataManager.applicationContext)
                val providerInfo = ProviderSearcherImpl().findInConfig(email)
                accountManagerDelegate.saveProviderInfo(account.createAccount(), providerInfo)
            }
        }
    }

    /**
     * The analytics event is named after the status class, for example "NO_AUTH". The domain
     * evaluator's result must not be null, because the !! on it throws otherwise.
     */
    private fun reportAuthError(command: Command<*, *>, profile: MailboxProfile?) {
        val context = dataManager.applicationContext
        val networkCommandStatus = (command as AuthorizationAwareCommand).authStatus
        val usedDomainsEvaluator = UsedDomainsEvaluator(CommonDataManager.getInstance(context).accountNames)
        val authCommandName = networkCommandStatus::class.java.simpleName
        val usedDomains = usedDomainsEvaluator.evaluate(profile)
        val authTransport = profile?.transportType?.name
        MailAppDependencies.analytics(context).onAuthCommandCompletedError(
                authCommandName,
                usedDomains!!,
                authTransport
        )
    }

    private fun MailboxProfile.createAccount() = Account(login, "com.fly.app.mail")

    private fun CommandStatus<*>.isAuthFailure(): Boolean {
        return this is NetworkCommandStatus.NO_AUTH
                || this is NetworkCommandStatus.AUTH_CANCELLED
                || this is NetworkCommandStatus.ERROR_INVALID_LOGIN
    }

    private fun CommandStatus<*>.isFolderAccessDenied(): Boolean {
        return this is NetworkCommandStatus.FOLDER_ACCESS_DENIED
    }

    private fun Any?.isFolderNotExist(): Boolean {
        return this is ERROR_FOLDER_NOT_EXIST
    }

    private fun CommandStatus<*>.isSwitchToImap(): Boolean {
        return this is SWITCH_TO_IMAP
    }

    /**
     * True only for an auth failure on a profile whose transport is IMAP. A null profile never
     * matches.
     */
    private val CommandStatus<*>.isImapSwitchNeeded: Boolean
        get() = isAuthFailure() && mailboxProfile?.transportType == MailboxProfile.TransportType.IMAP

    companion object {
        private val log = Log.getLog(NetworkAccessHandler::class.java)
    }
}
