/*
 * Turns a finished command into a Result, recording side effects for each kind of failure.
 * Authorization-aware commands are checked first by their command status: auth failures, folder
 * access denial or a switch to IMAP each return at once. Only afterwards is command.result checked
 * for a missing folder. Side effects include analytics, resetting the mailbox context, changing a
 * folder's access type, saving IMAP provider info and removing a profile, all through dataManager.
 */
package ru.pelraro.logic.content

import android.accounts.Account
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.cmd.imap.ProviderInfoTypeResolver
import ru.pelraro.data.cmd.imap.ProviderSearcherImpl
import ru.pelraro.data.cmd.imap.ResolveDelegates
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.impl.UsedDomainsEvaluator
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.network.NetworkCommandStatus
import ru.pelraro.serverapi.AuthorizationAwareCommand
import ru.pelraro.serverapi.MailCommandStatus
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * baseProfile is the profile the command ran for. It serves as the fallback target of auth errors,
 * and is the profile rewritten when switching to IMAP.
 */
@LogConfig(logLevel = Level.D, logTag = "OnAuthorizedCommandHandler")
class MailboxCommandHandler(
    private val baseProfile: MailboxProfile,
    private val dataManager: DataManager,
    private val analytics: MailAppAnalytics,
) {

    fun <P, R> handleCommandResult(command: Command<P, R>): Result<Command<P, R>, CommonError> {

        // Statuses not listed in the when fall through to the result check below.
        if (command is AuthorizationAwareCommand) {
            when (val status = command.getCommandStatus()) {
                is NetworkCommandStatus.NO_AUTH,
                is NetworkCommandStatus.AUTH_CANCELLED,
                is NetworkCommandStatus.ERROR_INVALID_LOGIN,
                -> {
                    val error = buildAuthDeniedError(command)
                    return Result.failure(CommonError.Access(error))
                }
                is NetworkCommandStatus.FOLDER_ACCESS_DENIED -> {

                    // status.data is cast to Long, so data of any other type throws
                    // ClassCastException here.
                    val error = buildFolderAccessDenied(status.data as Long)
                    return Result.failure(CommonError.Access(error))
                }
                is MailCommandStatus.SWITCH_TO_IMAP -> {
                    return Result.failure(switchToImap(status))
                }
            }
        }

        (command.result)?.let { commandStatus ->
            if (commandStatus is MailCommandStatus.ERROR_FOLDER_NOT_EXIST) {
                // Unlike the checks above, this one looks at command.result, so it applies to
                // every command type.
                return Result.failure(CommonError.Access(buildCannotResolveFolder(commandStatus)))
            }
        }
        return Result.success(command)
    }

    private fun buildAuthDeniedError(command: AuthorizationAwareCommand): AccessError.AuthAccessDenied {
        val status = command.getCommandStatus()
        val commandName = command.javaClass.simpleName
        val statusName = status.javaClass.simpleName
        log.d("Command " + commandName + " with auth failed status " + statusName)

        // The error is reported with the current profile's domain and transport type, not
        // baseProfile's.
        val managerProfile = dataManager.getMailboxContext()
        val currentProfile = managerProfile.profile
        val domainsEvaluator = UsedDomainsEvaluator(dataManager.getAccountNames())
        val domain = domainsEvaluator.evaluate(currentProfile)
        analytics.onAuthCommandCompletedError(statusName, domain, currentProfile.transportType.name)

        // Only NO_AUTH carries a login to redirect to. If that login is absent or no profile is
        // found for it, and for every other status, baseProfile is used.
        val targetProfile = if (status is NetworkCommandStatus.NO_AUTH) {
            status.getInfo().getLogin()
                ?.let { dataManager.findProfileByLogin(it) }
        } else {
            null
        } ?: baseProfile

        // The context is reset only when the failing profile is the active one, compared by login.
        // A failure for another account leaves the current session alone.
        if (targetProfile.login == currentProfile.login) {
            managerProfile.reset()
        }
        return AccessError.AuthAccessDenied(targetProfile)
    }

    private fun buildFolderAccessDenied(folderId: Long): AccessError.FolderAccessDenied {
        log.d("FOLDER_ACCESS_DENIED for folder id = $folderId")
        // Access type 1 is set on the folder object returned by the manager. An unknown id leaves
        // folder null in the error.
        val folder = dataManager.getFoldersManager().getFolderById(null, folderId)
            ?.also { it.setAccessType(1) }
        return AccessError.FolderAccessDenied(folder)
    }

    private fun buildCannotResolveFolder(status: MailCommandStatus.ERROR_FOLDER_NOT_EXIST): AccessError.CannotResolveFolder {
        val currentProfile = dataManager.getMailboxContext().profile
        // The folder id is reported only when the command ran for the currently active profile.
        // Otherwise the error carries null.
        val isCurrentProfile = currentProfile != null && baseProfile.login == currentProfile.login
        return if (isCurrentProfile) {
            log.d("Folder not exist fail")
            AccessError.CannotResolveFolder(status.data)
        } else {
            log.w("Cannot process folder load fail.")
            AccessError.CannotResolveFolder(null)
        }
    }

    private fun switchToImap(status: MailCommandStatus.SWITCH_TO_IMAP<*>): CommonError.Unrecoverable {
        // Provider info is saved before the profile is removed, and Unrecoverable is returned
        // whether or not anything was saved.
        applyImapProviderInfo(status)
        dataManager.removeProfile(baseProfile.switchTransport(MailboxProfile.TransportType.IMAP))
        return CommonError.Unrecoverable
    }

    private fun applyImapProviderInfo(status: MailCommandStatus.SWITCH_TO_IMAP<*>) {
        // With no data, or with a resolver type other than 201, nothing is saved, but switchToImap
        // still removes the profile.
        if (!status.hasData()) {
            return
        }

        val providerData = status.data as String?
        if (ProviderInfoTypeResolver.resolveType(providerData) != 201) {
            return
        }

        // Provider info is stored against an account built from baseProfile's login and this fixed
        // account type.
        ResolveDelegates.forAccountManager(dataManager.getApplicationContext())
            .saveProviderInfo(
                Account(baseProfile.login, "com.fly.app.mail"),
                ProviderSearcherImpl().findInConfig(providerData)
            )
    }

    companion object {
        private val log = Log.getLog(MailboxCommandHandler::class.java)
    }
}
