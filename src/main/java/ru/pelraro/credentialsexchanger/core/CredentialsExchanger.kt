package ru.pelraro.credentialsexchanger.core

import android.graphics.drawable.Drawable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.pelraro.credentialsexchanger.BaseAnalytics
import ru.pelraro.credentialsexchanger.data.AnalyticsHolder
import ru.pelraro.credentialsexchanger.data.CredsHolder
import ru.pelraro.credentialsexchanger.data.NetworkHolder
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider
import ru.pelraro.credentialsexchanger.presentation.EsiaAuthCustomTabsHelper

/**
 * Instance calls go to the interactor. Companion setters write process-wide holders, so they
 * affect every instance.
 */
class CredentialsExchanger(
    private val interactor: CredentialsExchangerInteractor
) {

    companion object {

        /**
         * Registering also runs and clears any pending completion callback once (see
         * CredentialsExchangerInteractor).
         */
        fun addVkAuthListener(vkAuthListener: VkAuthListener) {
            CredentialsExchangerInteractor.addVkAuthListener(vkAuthListener)
        }

        fun removeVkAuthListener(vkAuthListener: VkAuthListener) {
            CredentialsExchangerInteractor.removeVkAuthListener(vkAuthListener)
        }

        /**
         * Setting an access token marks the session authorized. setClientId clears that flag, so
         * whichever is called last wins.
         */
        fun setAccessToken(accessToken: String) {
            CredentialsExchangerInteractor.setAccessToken(accessToken)
        }

        fun setAnalytics(analytics: BaseAnalytics) {
            CredentialsExchangerInteractor.setAnalytics(analytics)
        }

        /**
         * Passing null makes builders built afterwards create their own client.
         */
        fun setHttpClient(httpClient: OkHttpClient?) {
            CredentialsExchangerInteractor.setHttpClient(httpClient)
        }

        fun setVkMailApp(isVkMailApp: Boolean) {
            CredentialsExchangerInteractor.setVkMailApp(isVkMailApp)
        }

        fun setClientId(clientId: String) {
            CredentialsExchangerInteractor.setClientId(clientId)
        }

        fun setUrlProvider(provider: UrlProvider) {
            CredentialsExchangerInteractor.setUrlProvider(provider)
        }

        // --- Callback listener ---------------------

        private var vkTokensListener: VkTokensListener? = null

        /**
         * Only one listener is kept; a second call replaces the first.
         */
        fun setVkTokensListener(listener: VkTokensListener) {
            vkTokensListener = listener
        }

        fun clearVkTokensListener() {
            vkTokensListener = null
        }

        /**
         * Returns null when no listener is set, so callers must handle that case as well as Fail.
         */
        fun requestVkTokens(silentToken: String, uuid: String): VkTokensListener.VkTokensListenerResponse? =
            vkTokensListener?.requestTokens(silentToken, uuid)
    }

    /**
     * stringToken is the string form of each bind type.
     */
    enum class SocialBindType(val stringToken: String) {
        VK("vk_bind"), ESIA("esia_bind"), UNKNOWN("unknown")
    }

    class Builder {
        // Built on first use so that setLoggingEnabled() takes effect
        private val httpClient: OkHttpClient by lazy { NetworkHolder.client ?: buildHttpClient() }
        private var esiaAuthHelper: EsiaAuthCustomTabsHelper? = null
        private var drawable: Drawable? = null
        private var loggingEnabled = false
        /**
         * VK is the default when setSocialBindType is not called.
         */
        private var socialBindType: SocialBindType = SocialBindType.VK

        private fun buildHttpClient(): OkHttpClient = OkHttpClient.Builder().apply {
            // BODY logging writes request and response bodies, including tokens and passwords, to
            // the log.
            if (loggingEnabled) addInterceptor(
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
            )
            // Each phase gets its own 30 s limit, so one call can take longer than 30 s in total.
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }.build()

        fun setLoggingEnabled(isLoggingEnabled: Boolean) = apply { loggingEnabled = isLoggingEnabled }

        fun setEsiaAuthHelper(esiaAuthCustomTabsHelper: EsiaAuthCustomTabsHelper) = apply { esiaAuthHelper = esiaAuthCustomTabsHelper }

        fun setSocialBindType(socialBindType: SocialBindType) = apply { this.socialBindType = socialBindType }

        /**
         * Reading httpClient here triggers the lazy initialisation, after all setters have run.
         */
        fun build(): CredentialsExchanger = CredentialsExchanger(
            CredentialsExchangerInteractorImpl(
                drawable,
                socialBindType,
                esiaAuthHelper,
                httpClient
            )
        )
    }

    /**
    * метод для инициации VK авторизации
    * fromSignup определяет, передаётся ли в аналитику REGISTRATION или LOGIN
    */
    fun startAuth(
        vkcReg: Boolean = false,
        fromSignup: Boolean = false,
        authorizedEmails: ArrayList<String> = arrayListOf()
    ) {
        // The analytics event is sent before the interactor runs and only if analytics was set; a
        // failed auth still counts as started.
        AnalyticsHolder.analytics?.startedVkAuth(if (fromSignup) {
            "REGISTRATION"
        } else {
            "LOGIN"
        })
        interactor.startAuth(vkcReg, fromSignup, authorizedEmails)
    }

    /**
     * запрос на привязку уже авторизованного пользователя к VK ID
     * bindEmail возвращает ID VK-аккаунта или ошибку
     */
    fun bindEmailToVkid(
            accessToken: String,
            silentToken: String,
            uuid: String,
            password: String,
            listener: BindEmailToVKIDListener
    ) {
        interactor.bindEmailToVkid(accessToken, silentToken, uuid, password, listener)
    }

    /**
     * Synchronous variant that returns the result directly. Threading depends on the interactor,
     * so avoid calling it on the main thread unless that is known to be safe.
     */
    fun bindEmail(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String
    ): BindEmailResult = interactor.bindEmail(accessToken, silentToken, uuid, password)

    /**
     * проверка привязки mail аккаунта к VK аккаунту. Результат передаётся в checkBindListener
     */
    fun checkBind(accessToken: String, checkBindListener: CheckBindListener) {
        interactor.checkBind(accessToken, checkBindListener)
    }

    /**
     * метод для запроса параметров возможных способов авторизации для переданного mail email/phone (login - номер или email)
     */
    fun getEmailAuthData(preflightToken: String, email: String, callback: GetEmailAuthDataListener) {
        interactor.getEmailAuthData(preflightToken, email, callback)
    }

    fun authViaEsia(listener: EsiaAuthListener) {
        interactor.authViaEsia(listener)
    }

    /**
     * Запрос на получение email’a по пользовательскому VK ID токену
     */
    fun getEmailsBoundToVkid(
        silentToken: String,
        uuid: String,
        clientId: String,
        callback: GetEmailsBoundToVKIDListener
    ) {
        interactor.getEmailsBoundToVkid(silentToken, uuid, clientId, callback)
    }

    /**
     * Запрос на получение VK ID учетных записей для данного email
     */
    fun getEmailBinds(accessToken: String, email: String, callBack: GetEmailBindsListener) {
        interactor.getEmailBinds(accessToken, email, callBack)
    }

    /**
     * Получение данных по авторизации через ВК
     */
    fun getVkCredentials(): VkCredResponse = interactor.getVkCredentials()

    /**
     * Получение данных по авторизации через ВК
     * @param silentToken - silent_token с предыдущей авторизации в ВК
     * @param uuid - uuid c предыдущей авторизации в ВК
     */
    fun exchangeVkCredentials(silentToken: String, uuid: String): VkCredResponse = interactor.exchangeVkCredentials(silentToken, uuid)

    /**
     * Forgets the VK credentials of the last exchange; with resetMcsToken the mail auth result and
     * its bind token go too, so the next exchange starts afresh.
     */
    fun resetVkCredentials(resetMcsToken: Boolean = false) {
        CredsHolder.vkCredResponse = null
        if (resetMcsToken) {
            CredsHolder.clearToken()
            CredsHolder.mailAuthResponse = null
        }
    }

    /**
     * The host app supplies VK tokens on request through requestVkTokens.
     */
    interface VkTokensListener {
        fun requestTokens(silentToken: String, uuid: String): VkTokensListenerResponse


        sealed class VkTokensListenerResponse {
            data class Success(
                val vkAccessToken: String,
                val vkId: String
            ): VkTokensListenerResponse()

            data class Fail(
                val error: String
            ): VkTokensListenerResponse()
        }
    }
}
