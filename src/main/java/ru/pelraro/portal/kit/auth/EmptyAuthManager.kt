/*
 * Implements AuthManager as a no-op with no accounts, no active account or login, and ignored
 * listener and handler registrations. Because registrations are dropped, callers never receive
 * account-state or auth-failure callbacks.
 */
package ru.pelraro.portal.kit.auth

import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo

class EmptyAuthManager : AuthManager {
    override fun getAccounts(): List<HostAccountInfo> = emptyList()
    /**
     * Returns a new EmptyAuthProvider on each call, not a shared instance.
     */
    override fun getAuthProvider(): AuthProvider = EmptyAuthProvider()
    override fun removeAccountsStateListener(listener: AuthManager.AccountsStateListener) {}
    override fun setAuthFailureHandler(handler: AuthManager.AuthFailureHandler) {}
    override fun addAccountsStateListener(listener: AuthManager.AccountsStateListener) {}
    override fun reloadAccounts() {}
    override fun getActiveAccount(): HostAccountInfo? = null
    override fun getActiveLogin(): String? = null

}
