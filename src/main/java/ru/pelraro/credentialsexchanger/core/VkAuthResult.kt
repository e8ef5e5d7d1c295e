/*
 * Final outcomes of the VK auth process, passed to the interactor's finishProcess.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.entity.Account

sealed class VkAuthResult {
    /**
     * This is the only case whose socialBindType may be omitted, and it defaults to null.
     */
    class LoginResult(val mailAccount: Account, val silentToken: String, val socialBindType: CredentialsExchanger.SocialBindType? = null): VkAuthResult()
    class GoToLogin(val bindToken: String, val socialBindType: CredentialsExchanger.SocialBindType): VkAuthResult()
    class GoToSignup(val bindToken: String, val socialBindType: CredentialsExchanger.SocialBindType): VkAuthResult()
    /**
     * Singleton passed when the ESIA auth fragment is destroyed.
     */
    object OnDestroyFragment: VkAuthResult()
}
