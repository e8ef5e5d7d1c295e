/*
 * Collects the settings and collaborators of the client auth library into one immutable
 * configuration object, which can only be created through the nested Builder. Callers chain setter
 * calls on the Builder, most of which only store a value, and then call build. build checks the
 * required values, fills each optional one with a default, and derives a few values such as the
 * API config and the legal info. Order matters inside build: the device id is read before the API
 * config is made, and the auth model must exist first because its client secret goes into that
 * config.
 */
package com.vk.auth.main

import android.content.Context
import android.graphics.drawable.Drawable
import com.vk.api.sdk.VKApiConfig
import com.vk.auth.api.VkClientOkHttpProvider
import com.vk.auth.api.xowner.XOwnerConfig
import com.vk.auth.external.VkExternalAuthProviderComparator
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.verification.libverify.LibverifyControllerProviderImpl
import com.vk.core.util.DeviceIdProvider
import com.vk.oauth.ok.VkOkAppKeyProvider
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.silentauth.client.SilentAuthInfoProvider
import com.vk.silentauth.client.VkOneTimeCacheSilentAuthInfoProvider
import com.vk.silentauth.client.VkSilentAuthInfoProvider
import com.vk.silentauth.client.VkSilentAuthServicesProvider
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.JvmOverloads

/**
 * The constructor is private, so every instance comes from Builder.build and always holds the
 * values derived there, such as the rebuilt apiConfig, the wrapped silentAuthInfoProvider and a
 * freshly created oauthManager.
 */
class VkClientAuthLibConfig private constructor(
    val appContext: Context,
    val authModel: VkClientAuthModel,
    val authUiManager: VkClientAuthUiManager,
    val apiConfig: VKApiConfig,
    val rxErrorHandler: Consumer<Throwable>?,
    val clientStorage: VkClientStorage,
    val usersStore: UsersStore?,
    val libverifyControllerProvider: LibverifyControllerProvider?,
    val vkUiHost: String?,
    val clientLegalInfo: VkClientLegalInfo,
    val silentAuthInfoProvider: CachedSilentAuthInfoProvider,
    val signUpScreensOrder: List<SignUpRouter.DataScreen>,
    val oauthManager: VkOAuthManager,
    val isNeedCookiesForService: Boolean,
    val externalServiceAuthMethod: VkExternalServiceAuthMethod,
    val addDebugCountry: Boolean,
    val fastLoginUsersModifier: VkFastLoginUsersModifier?,
    val silentTokenExchanger: VkSilentTokenExchanger,
    val okAppKeyProvider: VkOkAppKeyProvider?,
    val enableLogs: Boolean,
    val isVkMailApp: Boolean,
    val enableSslPinning: Boolean,
    val superappTokenManager: VkSuperappTokenManager,
    val statInstantSend: Boolean,
    val statEventConfig: StatEventConfig,
    val credentialsManagerEnabled: Boolean
) {

    class AuthModelData @JvmOverloads constructor(
        val clientSecret: String,
        val libverifyInfo: VkClientLibverifyInfo,
        val ignoreSuccessAuth: Boolean = false,
        val useEsiaTestDomain: Boolean = false,
        val isAvatarUploadBlocking: Boolean = false
    )

    class Builder(context: Context) {

        /**
         * Only the application context of the passed context is kept, so every component created
         * in build receives that same application-level context.
         */
        private val appContext = context.applicationContext

        /**
         * build needs either authModel or authModelData. When both are set, authModel is used and
         * authModelData is ignored.
         */
        private var authModel: VkClientAuthModel? = null
        private var authModelData: AuthModelData? = null

        private var authUiManager: VkClientAuthUiManager? = null
        private var apiConfig: VKApiConfig? = null
        /**
         * When true and an apiConfig was set, build stores that config as it is, so the device id,
         * client secret, OkHttp provider and external device id are not applied to it.
         */
        private var disableModifyingApiConfig = false
        private var rxErrorHandler: Consumer<Throwable>? = null
        private var clientStorage: VkClientStorage? = null
        private var usersStore: UsersStore? = null
        private var libverifyControllerProvider: LibverifyControllerProvider? = null
        private var vkUiHost: String? = null
        /**
         * Read only when no apiConfig was set: it feeds the host provider of the default config,
         * which falls back to VKApiConfig.DEFAULT_API_DOMAIN when this is null.
         */
        private var apiHost: String? = null
        private var legalInfo: VkClientLegalInfo? = null
        private var silentAuthInfoProvider: SilentAuthInfoProvider? = null
        private var signUpScreensOrder: List<SignUpRouter.DataScreen>? = null
        /**
         * Services handed to VkOAuthManager in build. handleOAuthManually replaces the whole
         * collection rather than adding to it.
         */
        private var oAuthServices: Collection<VkOAuthService> = mutableSetOf(
            VkOAuthService.GOOGLE, VkOAuthService.FAKE_VK
        )
        private var needCookiesForService = false
        private var externalServiceMethod = VkExternalServiceAuthMethod.NONE
        private var addDebugCountry = false
        private var fastLoginUsersModifier: VkFastLoginUsersModifier? = null
        private var silentTokenExchanger: VkSilentTokenExchanger? = null
        private var okAppKeyProvider: VkOkAppKeyProvider? = null
        private var logsEnabled = true
        private var isVkMailApp = false
        private var enableSslPinning = true
        /**
         * Defaults kept unless overridden: the DUMMY token manager, and a DISABLED XOwnerConfig
         * that build passes to VkClientOkHttpProvider.
         */
        private var superappTokenManager: VkSuperappTokenManager = VkSuperappTokenManager.DUMMY
        private var xOwnerConfig: XOwnerConfig = XOwnerConfig.DISABLED
        private var statInstantSend = false
        private var eventConfig: StatEventConfig = StatEventConfig.DEFAULT
        private var credentialsManagerEnabled: Boolean = true

        fun setAuthModel(authModel: VkClientAuthModel): Builder {
            this.authModel = authModel
            return this
        }

        fun setAuthModelData(authModelData: AuthModelData): Builder {
            this.authModelData = authModelData
            return this
        }

        fun setLibverifyControllerProvider(libverifyControllerProvider: LibverifyControllerProvider?): Builder {
            this.libverifyControllerProvider = libverifyControllerProvider
            return this
        }

        fun setApiConfig(apiConfig: VKApiConfig): Builder {
            this.apiConfig = apiConfig
            return this
        }

        fun setApiHost(apiHost: String): Builder {
            this.apiHost = apiHost
            return this
        }

        fun setAuthUiManager(authUiManager: VkClientAuthUiManager): Builder {
            this.authUiManager = authUiManager
            return this
        }

        /**
         * Creates a new VkClientAuthUiManager, replacing any manager given earlier through
         * setAuthUiManager, and the reverse holds too.
         */
        fun setAuthUiManagerData(clientUiInfo: VkClientUiInfo, enablePhoneSelector: Boolean): Builder {
            this.authUiManager = VkClientAuthUiManager(clientUiInfo, enablePhoneSelector)
            return this
        }

        fun setAuthUiManagerData(
            icon48: Drawable,
            icon56: Drawable,
            appName: String,
            enablePhoneSelector: Boolean
        ): Builder {
            // Wraps both icons and the name into a VkClientUiInfo and delegates to the overload
            // above.
            setAuthUiManagerData(VkClientUiInfo(icon48, icon56, appName), enablePhoneSelector)
            return this
        }

        fun setRxErrorHandler(rxErrorHandler: Consumer<Throwable>): Builder {
            this.rxErrorHandler = rxErrorHandler
            return this
        }

        fun setVkClientStorage(vkClientStorage: VkClientStorage): Builder {
            this.clientStorage = vkClientStorage
            return this
        }

        fun setUsersStore(usersStore: UsersStore?): Builder {
            this.usersStore = usersStore
            return this
        }

        fun setVkUiHost(vkUiHost: String): Builder {
            this.vkUiHost = vkUiHost
            return this
        }

        fun setLegalInfoLinks(
            serviceUserAgreement: String,
            servicePrivacyPolicy: String,
            serviceSupport: String? = null
        ): Builder {
            // Both setLegalInfoLinks overloads assign the same field, so whichever is called last
            // decides the legal info.
            legalInfo = VkClientLegalInfo(
                clientUserAgreementLink = serviceUserAgreement,
                clientPrivacyPolicyLink = servicePrivacyPolicy,
                clientSupportServiceLink = serviceSupport
            )
            return this
        }

        fun setLegalInfoLinks(links: () -> List<TermsLink>): Builder {
            legalInfo = VkClientLegalInfo(links)
            return this
        }

        fun setSilentAuthInfoProvider(provider: SilentAuthInfoProvider): Builder {
            silentAuthInfoProvider = provider
            return this
        }

        fun setSignUpScreenOrder(signUpScreenOrder: List<SignUpRouter.DataScreen>): Builder {
            signUpScreensOrder = signUpScreenOrder
            return this
        }

        fun handleOAuthManually(oAuthServices: Collection<VkOAuthService>): Builder {
            this.oAuthServices = oAuthServices
            return this
        }

        fun setNeedCookiesForService(needCookiesForService: Boolean): Builder {
            this.needCookiesForService = needCookiesForService
            return this
        }

        fun setExternalServiceMethod(method: VkExternalServiceAuthMethod): Builder {
            this.externalServiceMethod = method
            return this
        }

        fun addDebugCountry(addDebugCountry: Boolean): Builder {
            this.addDebugCountry = addDebugCountry
            return this
        }

        fun setFastLoginUsersModifier(fastLoginUsersModifier: VkFastLoginUsersModifier): Builder {
            this.fastLoginUsersModifier = fastLoginUsersModifier
            return this
        }

        fun setSilentTokenExchanger(silentTokenExchanger: VkSilentTokenExchanger): Builder {
            this.silentTokenExchanger = silentTokenExchanger
            return this
        }

        fun setOkAppKeyProvider(okAppKeyProvider: VkOkAppKeyProvider): Builder {
            this.okAppKeyProvider = okAppKeyProvider
            return this
        }

        fun disableModifyingApiConfig(disable: Boolean): Builder {
            this.disableModifyingApiConfig = disable
            return this
        }

        fun setLogsEnabled(enableLogs: Boolean): Builder {
            this.logsEnabled = enableLogs
            return this
        }

        fun isVkMailApp(isVkMailApp: Boolean): Builder {
            this.isVkMailApp = isVkMailApp
            return this
        }

        fun enableSslPinning(enable: Boolean): Builder {
            this.enableSslPinning = enable
            return this
        }

        fun setSuperappTokenManager(manager: VkSuperappTokenManager): Builder {
            superappTokenManager = manager
            return this
        }

        fun setXOwnerConfig(config: XOwnerConfig): Builder {
            xOwnerConfig = config
            return this
        }

        /**
         * Returns Unit rather than the Builder, as setEventConfig below does, so a call to either
         * ends a setter chain.
         */
        fun setStatInstantSend(enable: Boolean) {
            statInstantSend = enable
        }

        fun setEventConfig(statEventConfig: StatEventConfig) {
            eventConfig = statEventConfig
        }

        /**
         * apply returns this Builder, so unlike the two setters above this one can be chained.
         */
        fun setCredentialsManagerEnabled(enable: Boolean) = apply {
            credentialsManagerEnabled = enable
        }

        /**
         * Steps run in order, and missing required values throw IllegalStateException.
         * DeviceIdProvider is initialized first, so that happens even when a later check fails.
         */
        fun build(): VkClientAuthLibConfig {
            DeviceIdProvider.init(DeviceIdPrefs(appContext))
            val deviceId = DeviceIdProvider.getDeviceId(appContext)
            // If the given config's device id equals the current device id, its previous external
            // id is kept instead. Example: config deviceId "A" and externalDeviceId "B", provider
            // returns "A", result "B". If the provider returns "C", the result is "A". With no
            // apiConfig the result is null.
            var externalDeviceId: String? = apiConfig?.deviceId?.value
            val oldDeviceExternalDeviceId = apiConfig?.externalDeviceId?.value
            if (externalDeviceId == deviceId) {
                externalDeviceId = oldDeviceExternalDeviceId
            }
            // The model is resolved before the API config because its clientSecret is written into
            // that config.
            val authModel = this.authModel ?: run {
                if (authModelData == null) {
                    throw IllegalStateException("AuthModel wasn't set. Call setAuthModel or setAuthModelData")
                }
                VkClientAuthModel(appContext, authModelData!!)
            }
            val savedApiConfig = apiConfig
            // The caller config is kept unchanged only when it exists and modifying is disabled.
            // Otherwise it is rebuilt, or a default one is created, with this library's device,
            // secret and HTTP settings.
            val apiConfigToStore = if (disableModifyingApiConfig && savedApiConfig != null) {
                savedApiConfig
            } else {
                (savedApiConfig?.buildUpon() ?: VkClientAuthLib.createDefaultVkApiConfig(appContext)
                    .buildUpon()
                    .setApiHostProvider {
                        apiHost ?: VKApiConfig.DEFAULT_API_DOMAIN
                    })
                    .setClientSecret(authModel.clientSecret)
                    .setDeviceID(deviceId)
                    .setOkHttpProvider(
                        VkClientOkHttpProvider(appContext, enableSslPinning, xOwnerConfig)
                    )
                    .setExternalDeviceID(externalDeviceId)
                    .build()
            }
            val authUiManager = this.authUiManager ?: run {
                throw IllegalStateException("AuthUiManager wasn't set. Call setAuthUiManager or setAuthUiManagerData")
            }
            // Without an explicit storage, a VkClientStorageImpl over the application context is
            // used.
            val clientStorage: VkClientStorage = clientStorage ?: VkClientStorageImpl(appContext)
            var libverifyControllerProvider: LibverifyControllerProvider? = libverifyControllerProvider
            if (libverifyControllerProvider == null) {
                // Any Throwable from creating the default provider is caught, including errors,
                // not only exceptions, and leaves the provider null, so build goes on without one.
                libverifyControllerProvider = try {
                    LibverifyControllerProviderImpl()
                } catch (_: Throwable) {
                    null
                }
            }
            val alterLegalInfo = legalInfo
                ?: throw IllegalStateException("Legal info links wasn't set. Call setLegalInfoLinks()")
            // For the mail app the three links and the customLinks are copied into a
            // VkMailLegalInfo. Other apps keep the legal info exactly as it was set.
            val actualLegalInfo = if (isVkMailApp) {
                VkMailLegalInfo(
                    clientUserAgreementLink = alterLegalInfo.clientUserAgreementLink,
                    clientPrivacyPolicyLink = alterLegalInfo.clientPrivacyPolicyLink,
                    clientSupportServiceLink = alterLegalInfo.clientSupportServiceLink
                ).apply {
                    customLinks = alterLegalInfo.customLinks
                }
            } else {
                alterLegalInfo
            }

            // servicesProvider is assigned even on a provider supplied by the caller, so any value
            // it held before is replaced.
            val silentAuthInfoProvider = (silentAuthInfoProvider ?: VkSilentAuthInfoProvider(
                appContext = appContext
            )).apply {
                // Any external method other than NONE adds a VkExternalAuthProviderComparator to
                // the services provider. NONE uses the plain default.
                servicesProvider = when (externalServiceMethod) {
                    VkExternalServiceAuthMethod.NONE -> VkSilentAuthServicesProvider.Default(appContext)
                    else -> VkSilentAuthServicesProvider.Default(
                        appContext,
                        comparator = VkExternalAuthProviderComparator(appContext)
                    )
                }
            }
            // Without an explicit order, VkSignUpStrategyInfo.DEFAULT_SCREENS_ORDER is used.
            val signUpScreensOrder = signUpScreensOrder ?: VkSignUpStrategyInfo.DEFAULT_SCREENS_ORDER
            val oauthManager = VkOAuthManager(appContext, VkClientAuthActivity.OauthActivity::class.java, oAuthServices)
            // Required, with no default. It is checked after all other steps, so a missing auth
            // model, UI manager or legal info is reported before it.
            val silentTokenExchanger = silentTokenExchanger
                ?: throw IllegalStateException("VkSilentTokenExchanger wasn't set. Call setSilentTokenExchanger")
            // The silent auth provider is wrapped in VkOneTimeCacheSilentAuthInfoProvider here,
            // which gives the stored field its CachedSilentAuthInfoProvider type. The other values
            // pass through under their config names.
            return VkClientAuthLibConfig(
                appContext = appContext,
                authModel = authModel,
                authUiManager = authUiManager,
                apiConfig = apiConfigToStore,
                rxErrorHandler = rxErrorHandler,
                clientStorage = clientStorage,
                usersStore = usersStore,
                libverifyControllerProvider = libverifyControllerProvider,
                vkUiHost = vkUiHost,
                clientLegalInfo = actualLegalInfo,
                silentAuthInfoProvider = VkOneTimeCacheSilentAuthInfoProvider(silentAuthInfoProvider),
                signUpScreensOrder = signUpScreensOrder,
                oauthManager = oauthManager,
                isNeedCookiesForService = needCookiesForService,
                externalServiceAuthMethod = externalServiceMethod,
                addDebugCountry = addDebugCountry,
                fastLoginUsersModifier = fastLoginUsersModifier,
                silentTokenExchanger = silentTokenExchanger,
                okAppKeyProvider = okAppKeyProvider,
                enableLogs = logsEnabled,
                isVkMailApp = isVkMailApp,
                enableSslPinning = enableSslPinning,
                superappTokenManager = superappTokenManager,
                statInstantSend = statInstantSend,
                statEventConfig = eventConfig,
                credentialsManagerEnabled = credentialsManagerEnabled
            )
        }
    }
}
