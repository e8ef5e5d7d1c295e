/*
 * Defines the contract for a forced VK ID authorization flow. Callers start or reset the flow and
 * watch its progress through the MutableStateFlow from getAuthState, whose VkIdAuthState values
 * run from no forced auth through blocked data and ready-for-login to error.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.credentialsexchanger.data.entity.EmailAccountModel

interface ForceVKIDAuthInteractor {

    suspend fun loadBlockedAuthData()

    sealed class VkIdAuthState {
        class NoForceVKIDAuthState : VkIdAuthState()
        // The silent token is private here, so among these states only ReadyForLoginState exposes
        // it.
        class GetBlockedAuthDataState(val account: EmailAccountModel,
            private val silentToken: String
        ) : VkIdAuthState()
        class ReadyForLoginState(val account: EmailAccountModel,
            val silentToken: String
        ) : VkIdAuthState()
        class VKIDAuthPersonalState(val email: String) : VkIdAuthState()
        class ExpiredPreflightTokenGetNewEmailsListState(
            val email: String) : VkIdAuthState()
        class ErrorState : VkIdAuthState()
    }

    fun getAuthState(): MutableStateFlow<VkIdAuthState>

    fun startAuth(email: String)

    suspend fun fetchAccountData(email: String)

    fun reset()

    fun saveEmail(email: String)
}
