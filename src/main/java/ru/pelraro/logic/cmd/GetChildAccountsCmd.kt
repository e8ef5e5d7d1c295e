package ru.pelraro.logic.cmd

import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.ChildboxAuthCommand
import ru.pelraro.data.cmd.server.ChildboxListCommand
import ru.pelraro.data.cmd.server.GetUserDataCommand
import ru.pelraro.data.cmd.server.GolangGetUserDataCommand
import ru.pelraro.data.cmd.server.GolangUserShortCommand
import ru.pelraro.data.cmd.server.OAuthChildCommand
import ru.pelraro.data.cmd.server.UserShortCommand
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.child.ParentalMode
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.RandomStringGenerator

/**
 * Chain run by this group: user data, then the child list if the user has children, then one auth
 * URL per child, then an OAuth exchange per URL. The final result is a bundle of per-child account
 * bundles plus profiles to log out.
 */
@LogConfig(logLevel = Level.D, logTag = "GetChildAccountsCmd")
class GetChildAccountsCmd(private val context: Context, private val mailboxContext: MailboxContext) : CommandGroup() {

    /**
     * Keyed by child login so an OAuth result can be matched back to the child it belongs to.
     */
    private var childAuthData: MutableMap<String, ChildAuthData> = HashMap()
    private var authBundles = ArrayList<Bundle>()
    private val accountManager = Authenticator.getAccountManagerWrapper(context.applicationContext)

    private val dataManager = CommonDataManager.from(context)

    private var logoutAccounts = ArrayList<MailboxProfile>()

    private val useGolangApi: Boolean
        get() = ConfigurationRepository.from(context).configuration.isGolangApiEnabled()

    init {
        val userDataCommand = if (useGolangApi) {
            GolangUserShortCommand(context, GolangGetUserDataCommand.Params(mailboxContext, dataManager))
        } else {
            UserShortCommand(context, GetUserDataCommand.Params(mailboxContext, dataManager))
        }
        val authorizedCommand = AuthorizedCommandImpl.wrap(
            context,
            MailboxContextUtil.getLogin(mailboxContext),
            MailboxContextUtil.toFolderState(mailboxContext),
            userDataCommand
        )

        // With no profile or an unauthorized one, nothing is queued, so the group finishes at once
        // with empty lists.
        if (mailboxContext.getProfile() != null && !MailboxProfile.isUnauthorized(mailboxContext.getProfile(), accountManager, context)) {
            addCommand(authorizedCommand)
            log.d("Start child accounts auth for " + mailboxContext.getProfile().login)
        }
    }

    /**
     * Queued only when the user data reports children.
     */
    private fun requestChildren() {
        val cmd = ChildboxListCommand(context, ServerCommandEmailParams(MailboxContextUtil.getAccountInfo(mailboxContext, dataManager), MailboxContextUtil.toFolderState(mailboxContext)), MigrateToPostUtils.isMigrationFlag25(context))
        log.d("Has children on " + mailboxContext.getProfile().login + ". Proceed to child auth")
        addCommand(cmd)
    }

    // Accounts bound to this parent that are no longer its children, and children not in parent mode
    private fun collectLogoutProfiles(data: List<ChildboxListCommand.ChildrenAccount>): List<MailboxProfile> {
        // Example: an account bound to this parent but absent from the list is logged out, and so
        // is a listed child whose parental mode is not PARENT.
        return dataManager.accounts.filter {
            val accountLogin = it.getLogin()
            return@filter (isBoundToParent(accountLogin) && data.isNotChild(accountLogin)) || data.isActiveChild(accountLogin)
        }
    }

    private fun List<ChildboxListCommand.ChildrenAccount>.isActiveChild(accountLogin: String): Boolean {
        return firstOrNull { accountLogin == it.login } != null &&
                dataManager.getParentalMode(accountLogin) != ParentalMode.PARENT
    }

    /**
     * Reads the parent login stored in the account's user data by an earlier run, which puts it
     * under the same key in the bundle below.
     */
    private fun isBoundToParent(accountLogin: String): Boolean {
        val data = accountManager.getUserData(android.accounts.Account(accountLogin, "com.fly.app.mail"), "account_key_parent_control_bounded_parent_account")

        return data == mailboxContext.getProfile().login
    }

    override fun <R> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {

        val result = super.onExecuteCommand(command, selector)

        // Either user-data command variant can report children, depending on the API setting read
        // in init.
        if (command is AuthorizedCommandImpl) {
            if (command.result is CommandStatus.OK<*>) {
                val data = (command.result as CommandStatus.OK<*>).data

                if (data is UserShortCommand.UserData && data.hasChildren) {
                    requestChildren()
                }

                if (data is GolangUserShortCommand.UserData && data.hasChildren) {
                    requestChildren()
                }
            }
        }

        if (command is ChildboxListCommand) {
            if (command.result is CommandStatus.OK<*>) {
                // Each child gets an entry before its auth command is queued, so every later OAuth
                // result has an entry to attach to.
                val data = (command.result as CommandStatus.OK<*>).data as List<ChildboxListCommand.ChildrenAccount>

                log.d("Found children for " + mailboxContext.getProfile().login + ": " + data.map { it.login })

                data.forEach { childAccount ->
                    childAuthData[childAccount.login] = ChildAuthData(childAccount)
                    log.d("Request auth url for " + childAccount.login)
                    addCommand(ChildboxAuthCommand(context, ChildboxAuthCommand.Params(MailboxContextUtil.getAccountInfo(mailboxContext, dataManager), MailboxContextUtil.toFolderState(mailboxContext), childAccount.login), MigrateToPostUtils.isMigrationFlag25(context)))
                }

                // Added once per list result, so a second list result would append the same
                // profiles again.
                logoutAccounts.addAll(collectLogoutProfiles(data))
            }
        }

        if (command is ChildboxAuthCommand) {
            if (command.result is CommandStatus.OK<*>) {
                val data = (command.result as CommandStatus.OK<*>).data as List<ChildboxAuthCommand.ChildAuth>
                data.forEach {
                    // The auth URL comes HTML-escaped and is unescaped before use; the flagged
                    // overload needs API 24.
                    val url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it.authUrl, Html.FROM_HTML_MODE_COMPACT).toString()
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(it.authUrl).toString()
                    }
                    log.d("Request auth data for " + it.login)
                    addCommand(OAuthChildCommand(context, OAuthChildCommand.Params(context, url, MailboxContextUtil.getAccountInfo(mailboxContext, dataManager), MailboxContextUtil.toFolderState(mailboxContext)), MigrateToPostUtils.isMigrationFlag25(context), url))
                }
            }
        }

        (command as? OAuthChildCommand)?.run {
            if (this.result is CommandStatus.OK<*>) {
                val authResult = (this.result as CommandStatus.OK<*>).data as OAuthChildCommand.Result
                // Ignored when the login has no entry from the child list.
                childAuthData[authResult.login]?.authResult = authResult

                // Unknown child: return without checking whether the group is finished
                val childAuthorizationData = childAuthData[authResult.login] ?: return result
                Bundle().apply {
                    putString(AccountManager.KEY_ACCOUNT_NAME, childAuthorizationData.childAccount.login)
                    // The account gets a random 16-character password because authorization relies
                    // on the OAuth tokens stored below.
                    putString(AccountManager.KEY_PASSWORD, RandomStringGenerator.generateRandomAlphanumeric(16))
                    putString("mailru_accountType", Authenticator.Type.DEFAULT.toString())
                    putString("extra_transport", MailboxProfile.TransportType.HTTP.toString())
                    putString("account_key_first_name", childAuthorizationData.childAccount.firstName)
                    putString("account_key_last_name", childAuthorizationData.childAccount.lastName)
                    putString("ru.pelraro.oauth2.access", childAuthorizationData.authResult?.accessToken)
                    putString("ru.pelraro.oauth2.refresh", childAuthorizationData.authResult?.refreshToken)
                    // A missing expiry time is stored as 0.
                    putLong("access_token_expired_time", childAuthorizationData.authResult?.accessTokenExpiredTime
                            ?: 0)
                    // Stored so isBoundToParent can recognise this account on later runs.
                    putString("account_key_parent_control_bounded_parent_account", mailboxContext.getProfile().login)
                }.also {
                    log.d("Auth data received for " + childAuthorizationData.childAccount.login + ". Proceed to account auth flow")
                    authBundles.add(it)
                }

            }
        }


        // Sets the result only after the last queued command finishes, so it holds every collected
        // bundle.
        if (!hasMoreCommands()) {
            Bundle().apply {
                putParcelableArrayList("AUTH_DATA", authBundles)
                putSerializable("LOGOUT_ACCOUNTS", logoutAccounts)
                setResult(CommandStatus.OK(this))
            }
        }

        return result
    }

    private fun List<ChildboxListCommand.ChildrenAccount>.isNotChild(accountLogin: String): Boolean {
        return firstOrNull { accountLogin == it.login } == null
    }

    class ChildAuthData(val childAccount: ChildboxListCommand.ChildrenAccount) {
        var authResult: OAuthChildCommand.Result? = null

        /**
         * Equality and hash use only the child account and ignore the mutable auth result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildAuthData) return false
            if (childAccount != other.childAccount) return false
            return true
        }

        override fun hashCode(): Int {
            return childAccount.hashCode()
        }

        override fun toString(): String {
            return "ChildAuthData(childAccount=$childAccount)"
        }
    }

    companion object {
        private val log = Log.getLog(GetChildAccountsCmd::class.java)
    }

}
