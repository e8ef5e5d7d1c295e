/*
 * Declares access to the auth provider, the active account and all host accounts, account
 * reloading, and listener registration. It also takes one auth-failure handler.
 */
package ru.pelraro.portal.app.adapter.auth

import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo

interface AuthManager : ActiveLoginProvider {
    fun getAuthProvider(): AuthProvider
    fun getActiveAccount(): HostAccountInfo?
    fun getAccounts(): List<HostAccountInfo>

    fun addAccountsStateListener(listener: AccountsStateListener)
    fun removeAccountsStateListener(listener: AccountsStateListener)
    fun setAuthFailureHandler(handler: AuthFailureHandler)
    fun reloadAccounts()

    /**
     * Every callback defaults to a no-op, so a listener overrides only the events it needs.
     */
    interface AccountsStateListener {
        fun onAccountUpdated(account: HostAccountInfo) {}
        fun onAccountRemoved(removedAccount: HostAccountInfo) {}
        fun onAccountSignedOut(account: HostAccountInfo) {}
        fun onAccountAdded(addedAccount: HostAccountInfo) {}
        fun onActiveAccountChanged(newActiveAccount: HostAccountInfo) {}
    }

    fun interface AuthFailureHandler {
        /**
         * Receives the failing login and two callbacks: one for successful reauthorization and one
         * for an error.
         */
        fun onAuthFailure(login: String, onUserReauthorized: () -> Unit, onError: () -> Unit)
    }
}
