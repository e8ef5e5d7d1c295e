package ru.pelraro.portal.app.adapter.auth

import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo

class AuthInfoProviderImplAccountsStateListenerClosure(
        private val provider: AuthInfoProviderImpl): AuthManager.AccountsStateListener {
    /**
     * When the active account changes, clears the cached auth info
     * */
    override fun onActiveAccountChanged(newActiveAccount: HostAccountInfo) {
        // Runs the interface's default no-op first, then drops the cached token, which belongs to
        // the previous account.
        super.onActiveAccountChanged(newActiveAccount)
        provider.clearCachedAuthInfo()
    }
}
