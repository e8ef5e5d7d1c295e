/*
 * Adapts the mail data manager and the Android account manager to the portal AuthManager
 * interface. Account details are rebuilt from account-manager user data each time they are asked
 * for, with no caching. An inner listener is subscribed to the data manager at construction and
 * turns its account, context and user-data events into AccountsStateListener callbacks for the
 * registered listeners. Auth failures reported by the provider go to the handler set through
 * setAuthFailureHandler. reloadAccounts clears that handler, and failures are then only logged.
 */
package ru.pelraro.portal.kit.auth

import android.accounts.Account
import android.content.Context
import android.text.TextUtils
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArraySet
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.AccountType
import ru.pelraro.data.cmd.server.GetUserDataResult
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.auth.AccountManagerFallback
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.auth.account.info.Birthdate
import ru.pelraro.portal.app.adapter.auth.account.info.Gender
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PortalAuthManager")
class PortalAuthManager(
        private val context: Context,
        private val dataManager: DataManager,
        private val authProvider: AuthProvider,
        private val accountManager: AccountManagerWrapper
) : AuthManager, AuthProvider.AuthFailureListener {

    /**
     * Volatile so a handler set or cleared on one thread is seen by the thread that reports auth
     * failures.
     */
    @Volatile
    private var authFailureHandler: AuthManager.AuthFailureHandler? = null

    /**
     * Dispatch iterates over a snapshot, so listeners may add or remove themselves during a
     * callback; adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<AuthManager.AccountsStateListener>()

    init {
        // The listener is held only by these registrations and is never unregistered here.
        AccountsChangeListener().apply {
            dataManager.registerAccountsListListener(this)
            // Registered for context changes so active account changes are reported.
            dataManager.addContextListener(this)
            dataManager.registerUserDataListener(this)
            log.i("Subscribed to accounts changes")
        }
    }

    /**
     * Builds fresh account info each time by reading user data for the login under a fixed account
     * type.
     */
    private fun buildAccountInfo(login: String): HostAccountInfo {
        val account = Account(login, "com.fly.app.mail")
        // The first account manager read reports a failure to the fallback before rethrowing
        fun getStringUserData(key: String): String =
                try {
                    accountManager.getUserData(account, key) ?: ""
                } catch (e: Exception) {
                    AccountManagerFallback.handleAuthFailure(context, account, e)
                    throw e
                }

        // Gender is read first and is the only read routed through the fallback. If it throws, the
        // exception escapes buildAccountInfo and every caller, such as getAccounts or a listener
        // event.
        val gender = Gender.fromString(getStringUserData("account_gender"))
        // A missing birthdate becomes an empty string, which parseBirthdate maps to null.
        val birthdate = parseBirthdate(accountManager.getUserData(account, "account_birthdate") ?: "")
        val transportType = if (account.isImapTransport()) {
            HostAccountInfo.TransportType.IMAP
        } else {
            HostAccountInfo.TransportType.HTTP
        }

        // A missing or empty type maps to UNKNOWN. A non-empty value that is not an AccountType
        // name makes valueOf throw IllegalArgumentException.
        val hostAccountType = mapAccountType(
            accountManager.getUserData(account, "account_key_cloud_account_type")?.takeIf(String::isNotEmpty)
                ?.let(AccountType::valueOf)
        )

        val nameAndHost = PortalDomainsMapper.resolveDomain(login)

        val firstName = accountManager.getUserData(account, "account_key_first_name").orEmpty()
        val lastName = accountManager.getUserData(account, "account_key_last_name").orEmpty()
        // Joins only the non-empty parts, for example first name "Ann" with an empty last name
        // gives "Ann", and both empty give "".
        val fullName = buildList {
            if (firstName.isNotEmpty()) add(firstName)
            if (lastName.isNotEmpty()) add(lastName)
        }.joinToString(" ")

        return HostAccountInfo(
            login = login,
            gender = gender,
            isChild = login.isAccountAvailable(),
            birthdate = birthdate,
            transportType = transportType,
            accountType = hostAccountType,
            domain = nameAndHost,
            fullName = fullName
        )
    }

    /**
     * Only an exact "IMAP" value counts. A null or any other value yields HTTP.
     */
    private fun Account.isImapTransport() =
            TextUtils.equals("IMAP", accountManager.getUserData(this, "transport_type"))

    /**
     * A null type, or any value not listed, maps to UNKNOWN.
     */
    private fun mapAccountType(accountType: AccountType?) = when (accountType) {
        AccountType.REGULAR -> HostAccountInfo.AccountType.REGULAR
        AccountType.PDD -> HostAccountInfo.AccountType.PDD
        AccountType.BIZ -> HostAccountInfo.AccountType.BIZ
        AccountType.SOCIAL -> HostAccountInfo.AccountType.SOCIAL
        AccountType.EXTERNAL -> HostAccountInfo.AccountType.EXTERNAL
        else -> HostAccountInfo.AccountType.UNKNOWN
    }

    private fun parseBirthdate(birthdateStr: String?): Birthdate? {
        // The value is epoch milliseconds. Non-numeric, zero or negative input yields null.
        val birthdate = birthdateStr?.toLongOrNull()?.takeIf { it > 0 } ?: return null
        // GMT keeps the date independent of the device time zone, for example 86400000 gives 2
        // January 1970. Calendar.MONTH is zero-based and indexes Birthdate.Month.values()
        // directly, so that enum must list January first.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { timeInMillis = birthdate }
        return Birthdate(
                day = calendar.get(Calendar.DAY_OF_MONTH),
                month = Birthdate.Month.values()[calendar.get(Calendar.MONTH)],
                year = calendar.get(Calendar.YEAR))
    }

    override fun onAuthFailure(login: String, onUserReauthorized: () -> Unit, onError: () -> Unit) {
        // Inside apply, onAuthFailure resolves to the handler's method. With no handler, the
        // failure is only logged and neither callback is ever invoked.
        authFailureHandler?.apply {
            log.i("Calling onAuthAccessDenied")
            onAuthFailure(login, onUserReauthorized, onError)
        } ?: log.w("Auth handler is null")
    }

    override fun getAccounts(): List<HostAccountInfo> {
        // A read failure for any one profile aborts the whole list.
        return dataManager.listProfiles().map {
            buildAccountInfo(it.login)
        }.toList()
    }

    override fun removeAccountsStateListener(listener: AuthManager.AccountsStateListener) {
        log.i("Accounts state listener unregistered")
        listeners.remove(listener)
    }

    override fun addAccountsStateListener(listener: AuthManager.AccountsStateListener) {
        log.i("Accounts state listener registered")
        listeners.add(listener)
    }

    override fun getActiveAccount(): HostAccountInfo? {
        // The data manager's lastSyncToken is used as the active login.
        return dataManager.lastSyncToken?.let { buildAccountInfo(it) }
    }

    override fun getActiveLogin(): String? = dataManager.lastSyncToken

    private fun String.isAccountAvailable() = dataManager.isAccountAvailable(this)

    override fun getAuthProvider(): AuthProvider {
        return authProvider
    }

    override fun setAuthFailureHandler(handler: AuthManager.AuthFailureHandler) {
        authFailureHandler = handler
    }

    /**
     * Only clears the failure handler; account data is re-read on the next request anyway.
     */
    override fun reloadAccounts() {
        authFailureHandler = null
    }

    private inner class AccountsChangeListener : DataManager.AccountsListChangeListener, DataManager.ContextChangedListener, DataManager.UserDataListener {

        /**
         * Both start null and track the last context seen by onContextChanged.
         */
        private var transportType: HostAccountInfo.TransportType? = null
        private var login: String? = null

        override fun onUserDataLoaded(profile: MailboxProfile, result: GetUserDataResult) {
            // Fires only for the login recorded by onContextChanged, so nothing is reported before
            // the first context change.
            if (login == profile.login) {
                val accountInfo = buildAccountInfo(profile.login)
                listeners.forEach { it.onAccountUpdated(accountInfo) }
            }
        }

        override fun onContextChanged(context: MailboxContext) {
            // A context without a profile is ignored and leaves the tracked state unchanged.
            val currentLogin = context.profile?.login ?: return
            val newAccountInfo = buildAccountInfo(currentLogin)
            log.d("On context changed for current account : $login with transport type : ${newAccountInfo.transportType} ; and new login : $currentLogin")
            // A new login is reported as an active-account change. For the same login, a changed
            // transport type is reported through onAccountRemoved with the new info, and only that
            // branch stores transportType.
            if (login != currentLogin) {
                login = currentLogin
                listeners.forEach { it.onActiveAccountChanged(newAccountInfo) }
            }else if (newAccountInfo.transportType != transportType){
                transportType = newAccountInfo.transportType
                listeners.forEach { it.onAccountRemoved(newAccountInfo) }
            }

        }

        override fun onAccountAdded(profile: MailboxProfile) {
            val account = buildAccountInfo(profile.login)
            listeners.forEach { it.onAccountAdded(account) }
        }

        override fun onAccountRemoved(profile: MailboxProfile) {
            // Removal builds info from the account manager and is reported to listeners as a
            // sign-out.
            val account = buildAccountInfo(profile.login)
            listeners.forEach { it.onAccountSignedOut(account) }
        }
    }


    /**
     * Internal so the reauthorization closures in this package log under the same tag.
     */
    companion object {
        internal val log = Log.getLog(PortalAuthManager::class.java)
    }
}
