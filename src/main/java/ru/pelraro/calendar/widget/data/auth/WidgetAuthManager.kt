/*
 * Implements AuthManager with fixed answers: an empty account list, a null active account and
 * login, and listener, handler and reload calls that do nothing. Only getAuthProvider reaches
 * another object, by forwarding to the lateinit delegate, so delegate must be assigned before that
 * call or Kotlin throws UninitializedPropertyAccessException.
 */
package ru.pelraro.calendar.widget.data.auth

import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo

/**
 * [WidgetAuthManager] класс-обертка над [AuthManager] для предоставления своих [accounts] values<br/>
 */
class WidgetAuthManager : AuthManager {
    override fun getAuthProvider(): AuthProvider = delegate.getAuthProvider()

    /**
     * Список аккаунтов, которые поддерживает Host-приложение
     */
    override fun getAccounts(): List<HostAccountInfo> = listOf()

    override fun addAccountsStateListener(listener: AuthManager.AccountsStateListener) = Unit
    override fun removeAccountsStateListener(listener: AuthManager.AccountsStateListener) = Unit
    override fun setAuthFailureHandler(handler: AuthManager.AuthFailureHandler) = Unit
    override fun reloadAccounts() = Unit

    override fun getActiveAccount(): HostAccountInfo? = null

    override fun getActiveLogin(): String? = null

    private lateinit var delegate: AuthManager
}
