/*
 * Holds the process-wide auth library configuration and exposes its parts as read-only properties.
 * init must run first: most getters read the lateinit config on every access, so calling them
 * earlier throws UninitializedPropertyAccessException, and a later init changes what they return.
 * The exceptions are the credentials manager, which is resolved once and cached; the URL provider
 * and phone validation manager, which are created with the object; and the three URLs, which are
 * rebuilt from the current VKHost host on each read.
 */
package com.vk.auth.internal

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.AuthDebugRouter
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.exchangetoken.ExchangeTokenRepository
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.AuthUiManager
import com.vk.auth.main.LibverifyControllerProvider
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.vk.VkExternalAuthUrlProvider
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationManager
import com.vk.oauth.ok.VkOkAppKeyProvider
import com.vk.superapp.core.utils.VKCLogger

internal object AuthLibBridge {

    private lateinit var config: VkConnectCommonConfig

    /**
     * Invokes the optional provider once, on the first read of credentialsManager, and logs the
     * result. A null provider or a null result is cached as null, and a config passed to a later
     * init is never consulted.
     */
    private val credentialsManagerLazy = lazy {
        val credentialsManagerProvider = config.credentialsManagerProvider
        val credentialsManager = credentialsManagerProvider?.invoke()
        VKCLogger.d("VkCredentialsManager: $credentialsManager")
        credentialsManager
    }

    /**
     * Also applies the config's log switch to VKCLogger. Calling it again replaces the config for
     * every getter that delegates to it.
     */
    fun init(config: VkConnectCommonConfig) {
        this.config = config
        VKCLogger.setVKCLogsEnabled(config.enableLogs)
    }

    @VisibleForTesting
    fun currentConfig(): VkConnectCommonConfig {
        return config
    }

    val allowedProfileType: List<AccountProfileType>
        get() = config.allowedProfileTypes

    val appContext: Context
        get() = config.appContext

    val authActivityClass: Class<out DefaultAuthActivity>
        get() = config.authActivityClass

    val authConfigModifier: (AuthConfig) -> AuthConfig
        get() = config.authConfigModifier

    @Deprecated("")
    val authStatSender: AuthStatSender?
        get() = config.authStateSender

    val clientInfo: VkClientUiInfo?
        get() = config.clientInfo

    val credentialsManager: VkCredentialsManager?
        get() = credentialsManagerLazy.value

    val debugRouter: AuthDebugRouter?
        get() = config.authDebugRouter

    val exchangeTokenRepository: ExchangeTokenRepository?
        get() = config.exchangeTokenRepository

    /**
     * Created with the object and independent of config, so it can be read before init.
     */
    val externalAuthUrlProvider: VkExternalAuthUrlProvider = VkExternalAuthUrlProvider()

    val extraValidationRouterFactory: (FragmentActivity) -> VkExtraValidationRouter
        get() = config.extraValidationRouterFactory

    val libverifyControllerProvider: LibverifyControllerProvider?
        get() = config.libverifyControllerProvider

    val multiAccountUsersProvider: UsersStore?
        get() = config.multiAccountUsersProvider

    val oAuthManager: VkOAuthManager
        get() = config.oAuthManager

    val okAppKeyProvider: VkOkAppKeyProvider
        get() = config.okAppKeyProvider

    /**
     * Like externalAuthUrlProvider, it does not depend on config.
     */
    val phoneValidationManager: VkPhoneValidationManager = VkPhoneValidationManager()

    val signUpModel: AuthModel
        get() = config.signUpModel

    val silentTokenExchanger: VkSilentTokenExchanger
        get() = config.silentTokenExchanger

    val trustedHashProvider: TrustedHashProvider?
        get() = config.trustedHashProvider

    val uiManager: AuthUiManager
        get() = config.uiManager

    val usersStore: UsersStore?
        get() = config.usersStore

    /**
     * Built on each read, so it follows whatever host VKHost reports at that moment, as do the
     * promo and terms URLs.
     */
    val VK_CONNECT_PRIVACY_URL: String
        get() = "https://id.${VKHost.getHost()}/privacy"

    val VK_CONNECT_PROMO_URL: String
        get() = "https://id.${VKHost.getHost()}/promo"

    val VK_CONNECT_TERMS_URL: String
        get() = "https://id.${VKHost.getHost()}/terms"
}
