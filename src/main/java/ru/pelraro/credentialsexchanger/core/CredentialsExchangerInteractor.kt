/*
 * Declares the operations that CredentialsExchanger forwards to: starting auth, binding emails,
 * checking binds, fetching auth data and VK credentials. Its companion writes process-wide
 * settings into shared holder objects rather than per-instance fields. These settings are the VK
 * auth listener and pending callback, the access token or client id, analytics, the HTTP client,
 * the mail-app flag and the URL provider.
 */
package ru.pelraro.credentialsexchanger.core

import okhttp3.OkHttpClient
import ru.pelraro.credentialsexchanger.BaseAnalytics
import ru.pelraro.credentialsexchanger.data.AnalyticsHolder
import ru.pelraro.credentialsexchanger.data.AuthHolder
import ru.pelraro.credentialsexchanger.data.CallbackHolder
import ru.pelraro.credentialsexchanger.data.GeneralHolder
import ru.pelraro.credentialsexchanger.data.NetworkHolder
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider

interface CredentialsExchangerInteractor {

    companion object {

        /**
         * Only one listener is held, so a new one replaces the previous one. The listener is
         * assigned before the pending callback runs, so that callback can find it in
         * CallbackHolder.
         */
        fun addVkAuthListener(vkAuthListener: VkAuthListener) {
            CallbackHolder.vkAuthListener = vkAuthListener

            // выполняем отложенный колбэк один раз и сбрасываем его
            CallbackHolder.completionCallback?.invoke()
            CallbackHolder.completionCallback = null
        }

        /**
         * Comparing with the held listener keeps a stale listener's removal from detaching a newer
         * one that replaced it.
         */
        fun removeVkAuthListener(vkAuthListener: VkAuthListener) {
            if (vkAuthListener == CallbackHolder.vkAuthListener) {
                CallbackHolder.vkAuthListener = null
            }
        }

        /**
         * Sets isAuthorized to true, but a later setClientId call sets it back to false, so the
         * flag reflects whichever of the two ran last.
         */
        fun setAccessToken(accessToken: String) {
            AuthHolder.isAuthorized = true
            AuthHolder.accessToken = accessToken
        }

        /**
         * Keeps the client id in AuthHolder.silentToken and clears the authorized flag.
         */
        fun setClientId(clientId: String) {
            AuthHolder.isAuthorized = false
            AuthHolder.silentToken = clientId
        }

        fun setAnalytics(analytics: BaseAnalytics) {
            AnalyticsHolder.analytics = analytics
        }

        /**
         * With null, CredentialsExchanger.Builder builds its own OkHttpClient with 30-second
         * timeouts and optional body logging.
         */
        fun setHttpClient(httpClient: OkHttpClient?) {
            NetworkHolder.client = httpClient
        }

        fun setVkMailApp(isVkMailApp: Boolean) {
            GeneralHolder.isGeneralEnabled = isVkMailApp
        }

        fun setUrlProvider(provider: UrlProvider) {
            NetworkHolder.urlProvider = provider
        }
    }

    fun startAuth(
        vkcReg: Boolean,
        fromSignup: Boolean,
        authorizedEmails: ArrayList<String>
    )

    fun bindEmailToVkid(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String,
        listener: BindEmailToVKIDListener
    )

    fun bindEmail(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String
    ): BindEmailResult

    fun checkBind(accessToken: String, checkBindListener: CheckBindListener)

    fun getEmailAuthData(preflightToken: String, email: String, listener: GetEmailAuthDataListener)

    fun authViaEsia(listener: EsiaAuthListener)

    fun getEmailsBoundToVkid(
        silent_token: String,
        uuid: String,
        clientId: String,
        listener: GetEmailsBoundToVKIDListener
    )

    fun getEmailBinds(accessToken: String, email: String, listener: GetEmailBindsListener)

    /**
     * Получение данных по авторизации через ВК
     */
    fun getVkCredentials(): VkCredResponse

    /**
     * Получение данных по авторизации через ВК
     * @param silentToken - silent_token с предыдущей авторизации в ВК
     * @param uuid - uuid c предыдущей авторизации в ВК
     */
    fun exchangeVkCredentials(silentToken: String, uuid: String): VkCredResponse

}
