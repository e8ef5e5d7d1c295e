package com.vk.superapp

import android.app.Application
import android.graphics.drawable.Drawable
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiIllegalCredentialsListener
import com.vk.api.sdk.VKApiManager
import com.vk.auth.VkDefaultIllegalCredentialsListener
import com.vk.auth.api.xowner.XOwnerConfig
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.main.LibverifyControllerProvider
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.StatEventConfig
import com.vk.auth.main.TermsLink
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientAuthModel
import com.vk.auth.main.VkClientAuthUiManager
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkClientStorage
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.VkFastLoginUsersModifier
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.main.VkSuperappTokenManager
import com.vk.auth.oauth.VkOAuthService
import com.vk.oauth.ok.VkOkAppKeyProvider
import com.vk.silentauth.client.SilentAuthInfoProvider
import com.vk.superapp.analytics.MyTrackerAnalyticsConfig
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.api.ApiProvider
import com.vk.superapp.devtools.SakDevToolsEnforcer
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

/**
 * A config which is needed to initialize SuperappKit.
 *
 * @constructor creates exemplar of [SuperappKitConfig].
 *
 * @param superappConfig The superapp layer configuration model.
 * @param authConfig The auth library configuration model.
 * @param analyticsConfig The MyTracker analytics configuration model.
 *
 */
class SuperappKitConfig private constructor(
    internal val superappConfig: SuperappConfig,
    internal val authConfig: VkClientAuthLibConfig,
    private val analyticsConfig: MyTrackerAnalyticsConfig
) {

    /**
     * The analytics config is private, so other code in the module reads it through this accessor.
     */
    internal fun getAnalyticsConfig() = analyticsConfig

    /**
     * A configuration builder for [SuperappKitConfig].
     *
     * @param app The android application object.
     *
     */
    class Builder(private val app: Application) {
        /**
         * Both child builders are created up front from the same application. Setters forward to
         * them at once, but build() still overrides some of their values.
         */
        private val superappConfigBuilder = SuperappConfig.Builder(app)
        private val authConfigBuilder = VkClientAuthLibConfig.Builder(app)
        /**
         * When this is null, build() uses VkDefaultIllegalCredentialsListener. It only takes
         * effect when no api manager is set.
         */
        private var illegalCredentialsListener: VKApiIllegalCredentialsListener? = null
        /**
         * This is held here, not forwarded right away. build() branches on it, so it decides how
         * the api layer is wired.
         */
        private var apiManager: VKApiManager? = null
        /**
         * This starts from defaults. Each MyTracker setter swaps in a changed copy, so the setters
         * can be called in any order and keep each other's fields.
         */
        private var analyticsConfig: MyTrackerAnalyticsConfig = MyTrackerAnalyticsConfig()

        /**
         * Sets the [VKApiConfig] for the auth library.
         *
         * @param apiConfig The [VKApiConfig] for the SDK.
         *
         */
        fun setApiConfig(apiConfig: VKApiConfig): Builder =
            apply { authConfigBuilder.setApiConfig(apiConfig) }

        /**
         * Sets an api manager. When it is set, its config is used by the auth library
         * and the manager itself is used by the superapp layer.
         *
         * @param apiManager an api manager that will be used in the SDK
         */
        fun setApiManager(apiManager: VKApiManager) = also {
            // At build time this manager's config replaces any config passed to setApiConfig,
            // whichever was called first.
            this.apiManager = apiManager
        }

        /**
         * Passes the debug config to the superapp layer and its debug values to the auth library.
         */
        fun setDebugConfig(debugConfig: SuperappConfig.DebugConfig): Builder {
            // The same debug config feeds both layers. The superapp layer gets the whole object,
            // and the auth library gets the host, country, log and stat values taken from it.
            superappConfigBuilder.setDebugConfig(debugConfig)
            authConfigBuilder.apply {
                setApiHost(debugConfig.debugApiHost())
                addDebugCountry(debugConfig.addDebugCountry)
                setVkUiHost(debugConfig.staticHost())
                setLogsEnabled(debugConfig.enableVKCLogs)
                setStatInstantSend(debugConfig.statInstantSend)
            }
            return this
        }

        /**
         * Sets the user agreement, privacy policy and support links.
         *
         * @param serviceUserAgreement service user agreement link.
         * @param servicePrivacyPolicy service privacy policy link.
         * @param serviceSupport service support link.
         */
        fun setLegalInfoLinks(
            serviceUserAgreement: String,
            servicePrivacyPolicy: String,
            serviceSupport: String? = null
        ): Builder =
            apply {
                authConfigBuilder.setLegalInfoLinks(
                    serviceUserAgreement,
                    servicePrivacyPolicy,
                    serviceSupport
                )
            }

        /**
         * Sets the client UI info for the auth UI manager.
         *
         * @param clientUiInfo Marketing resources like icons, app package name, etc
         * @param enablePhoneSelector whether should enable phone selector or not.
         */
        fun setAuthUiManagerData(
            clientUiInfo: VkClientUiInfo,
            enablePhoneSelector: Boolean = false
        ) =
            apply { authConfigBuilder.setAuthUiManagerData(clientUiInfo, enablePhoneSelector) }

        /**
         * Sets a provider of the terms links.
         *
         * @param linksProvider provider of the `list` of Terms Links.
         */
        fun setLegalInfoLinks(linksProvider: () -> List<TermsLink>): Builder =
            apply { authConfigBuilder.setLegalInfoLinks(linksProvider) }

        /**
         * Sets the icons and the app name for the auth UI manager.
         *
         * @param icon48 48dp app icon.
         * @param icon56 56dp app icon.
         * @param appName app name.
         * @param enablePhoneSelector whether should enable phone selector or not.
         */
        fun setAuthUiManagerData(
            icon48: Drawable,
            icon56: Drawable,
            appName: String,
            enablePhoneSelector: Boolean = false
        ) = apply {
            authConfigBuilder.setAuthUiManagerData(
                icon48,
                icon56,
                appName,
                enablePhoneSelector
            )
        }

        /**
         * Sets the auth model data built from the given values.
         *
         * @param clientSecret client secret of the app
         * @param libverifyInfo the [VkClientLibverifyInfo] object.
         * @param ignoreSuccessAuth passed to [VkClientAuthLibConfig.AuthModelData].
         */
        @Deprecated(
            message = "Use authData",
            replaceWith = ReplaceWith("setAuthModelData(authModelData)")
        )
        /**
         * This keeps the three-argument form for older callers. It builds the same AuthModelData
         * that the non-deprecated overload takes directly.
         */
        fun setAuthModelData(
            clientSecret: String,
            libverifyInfo: VkClientLibverifyInfo,
            ignoreSuccessAuth: Boolean
        ) =
            apply {
                // This replaces any auth model data set earlier through another overload.
                authConfigBuilder.setAuthModelData(
                    VkClientAuthLibConfig.AuthModelData(
                        clientSecret,
                        libverifyInfo,
                        ignoreSuccessAuth
                    )
                )
            }

        /**
         * Sets the auth model data.
         *
         * @param authModelData the [VkClientAuthLibConfig.AuthModelData] object with all the necessary data.
         */
        fun setAuthModelData(
            authModelData: VkClientAuthLibConfig.AuthModelData
        ) = apply {
            authConfigBuilder.setAuthModelData(
                authModelData
            )
        }

        /**
         * Sets the auth model data built from the client secret and libverify info;
         * other auth data keeps its defaults.
         *
         * @param clientSecret client secret of the app
         * @param libverifyInfo the [VkClientLibverifyInfo] object, disabled by default.
         */
        fun setAuthModelData(
            clientSecret: String,
            libverifyInfo: VkClientLibverifyInfo = VkClientLibverifyInfo.disabled()
        ) =
            apply {
                // The two-argument AuthModelData constructor is used, so ignoreSuccessAuth keeps
                // its default.
                authConfigBuilder.setAuthModelData(
                    VkClientAuthLibConfig.AuthModelData(clientSecret, libverifyInfo)
                )
            }

        /**
         * Sets [usersStore] as the users storage.
         */
        fun setUsersStore(usersStore: UsersStore?) =
            apply { authConfigBuilder.setUsersStore(usersStore) }

        /**
         * Allows to modify incoming users.
         */
        fun setFastLoginUsersModifier(fastLoginUsersModifier: VkFastLoginUsersModifier) =
            apply { authConfigBuilder.setFastLoginUsersModifier(fastLoginUsersModifier) }

        /**
         * Sets a custom implementation of [VkClientAuthModel].
         *
         * @param authModel custom implementation of [VkClientAuthModel].
         */
        fun setAuthModel(authModel: VkClientAuthModel) =
            apply { authConfigBuilder.setAuthModel(authModel) }

        /**
         * Sets a custom implementation of [VkClientAuthUiManager].
         *
         * @param authUiManager custom implementation of [VkClientAuthUiManager].
         */
        fun setAuthUiManager(authUiManager: VkClientAuthUiManager) =
            apply { authConfigBuilder.setAuthUiManager(authUiManager) }

        /**
         * Sets the [XOwnerConfig].
         */
        fun setXOwnerConfig(config: XOwnerConfig) =
            apply { authConfigBuilder.setXOwnerConfig(config) }

        /**
         * This method provides client storage to cache and get settings/credentials specific to the client app
         *
         * @param vkClientStorage the client storage
         */
        fun setVkClientStorage(vkClientStorage: VkClientStorage) =
            apply { authConfigBuilder.setVkClientStorage(vkClientStorage) }

        /**
         * Sets the external service auth method.
         */
        fun setExternalServiceMethod(method: VkExternalServiceAuthMethod) =
            apply { authConfigBuilder.setExternalServiceMethod(method) }

        /**
         * Sets [VkExternalServiceAuthMethod.WEB] if [external] is true, else [VkExternalServiceAuthMethod.NONE].
         */
        @Deprecated("Use setExternalServiceMethod")
        fun isExternalService(external: Boolean): Builder {
            // This maps true to WEB and false to NONE. For a public kit build, build() still
            // forces WEB.
            if (external) {
                setExternalServiceMethod(VkExternalServiceAuthMethod.WEB)
            } else {
                setExternalServiceMethod(VkExternalServiceAuthMethod.NONE)
            }
            return this
        }

        /**
         * A method that sets the OK! provider.
         *
         * @param okAppKeyProvider key for OK! application.
         */
        fun setOkAppKeyProvider(okAppKeyProvider: VkOkAppKeyProvider) =
            apply { authConfigBuilder.setOkAppKeyProvider(okAppKeyProvider) }

        /**
         * Sets the error handler for Rx.
         *
         * @param rxErrorHandler handler from component which embeds this SDK.
         */
        fun setRxErrorHandler(rxErrorHandler: Consumer<Throwable>) =
            apply { authConfigBuilder.setRxErrorHandler(rxErrorHandler) }

        /**
         * A method that can enable or disable cookies for the service.
         *
         * @property sendCookies the boolean value to enable or disable this feature.
         */
        fun setSendCookies(sendCookies: Boolean) =
            apply { authConfigBuilder.setNeedCookiesForService(sendCookies) }

        /**
         * A method that enables or disables the Credentials Manager feature.
         */
        fun setCredentialsManagerEnabled(enable: Boolean) =
            apply { authConfigBuilder.setCredentialsManagerEnabled(enable) }

        /**
         * A method that enables or disables SSL Pinning.
         *
         * @param enable whether SSL Pinning is enabled.
         */
        fun sslPinningEnabled(enable: Boolean) =
            apply { authConfigBuilder.enableSslPinning(enable) }

        /**
         * Sets the order of the Sign Up screens.
         */
        fun setSignUpScreenOrder(signUpScreenOrder: List<SignUpRouter.DataScreen>) =
            apply { authConfigBuilder.setSignUpScreenOrder(signUpScreenOrder) }

        /**
         * Sets the stat event config.
         *
         * @property statEventConfig the stat event config.
         */
        fun setEventConfig(statEventConfig: StatEventConfig) =
            apply { authConfigBuilder.setEventConfig(statEventConfig) }

        /**
         * Marks the app as the VK MAIL application.
         */
        fun isVkMailApp(isVkMailApp: Boolean) =
            apply { authConfigBuilder.isVkMailApp(isVkMailApp) }

        /**
         * A method that sets application version info.
         *
         * @param version information about the app version.
         */
        fun setApplicationInfo(version: SuperappConfig.AppInfo) =
            apply {
                // This goes only to the superapp layer. The auth library never sees it.
                superappConfigBuilder.setApplicationInfo(version)
            }

        /**
         * A method that sets the Service Group map provider.
         */
        fun setServiceGroupMapProvider(serviceGroupMapProvider: SuperappConfig.ServiceGroupMapProvider) =
            apply { superappConfigBuilder.optServiceGroupMapProvider(serviceGroupMapProvider) }

        /**
         * A method that sets external directory.
         */
        fun setExternalDir(externalDir: File) =
            apply { superappConfigBuilder.setExternalDir(externalDir) }

        /**
         * Sets the listener which is set on the created api manager
         * instead of the default one.
         *
         * @param illegalCredentialsListener the illegal credentials listener.
         */
        fun setIllegalCredentialsListener(illegalCredentialsListener: VKApiIllegalCredentialsListener) =
            apply { this.illegalCredentialsListener = illegalCredentialsListener }

        /**
         * A method that sets up the Executor Provider.
         */
        fun setExecutorProvider(executorProvider: SuperappConfig.ExecutorProvider) =
            apply { superappConfigBuilder.optExecutorProvider(executorProvider) }

        /**
         * A method that sets [SuperappConfig.BrowserConfig].
         */
        fun setBrowserConfig(browserConfig: SuperappConfig.BrowserConfig) =
            apply { superappConfigBuilder.setBrowserConfig(browserConfig) }

        /**
         * A method that sets [LibverifyControllerProvider].
         */
        fun setLibverifyControllerProvider(libverifyControllerProvider: LibverifyControllerProvider?) =
            apply { authConfigBuilder.setLibverifyControllerProvider(libverifyControllerProvider) }

        /**
         * A method that sets [SilentAuthInfoProvider].
         */
        fun setSilentAuthInfoProvider(silentAuthInfoProvider: SilentAuthInfoProvider) =
            apply { authConfigBuilder.setSilentAuthInfoProvider(silentAuthInfoProvider) }

        /**
         * A method that sets a token exchanger for exchanging silent token to access token.
         *
         * @param silentTokenExchanger the silent token exchanger.
         *
         * @see [VkSilentTokenExchanger]
         */
        fun setSilentTokenExchanger(silentTokenExchanger: VkSilentTokenExchanger) =
            apply { authConfigBuilder.setSilentTokenExchanger(silentTokenExchanger) }

        /**
         * Method to provide manager of tokens specific to a superapp service.
         */
        fun setSuperappTokenManager(manager: VkSuperappTokenManager) =
            apply { authConfigBuilder.setSuperappTokenManager(manager) }

        /**
         * A method that sets [SuperappConfig.AnonymousFeatureSettings].
         */
        fun setAnonymousFeatureSettings(settings: SuperappConfig.AnonymousFeatureSettings) =
            apply {
                // This goes through the opt* setter of the superapp builder, like the other
                // optional providers.
                superappConfigBuilder.optAnonymousFeatureSettings(settings)
            }

        /**
         * Lets the given OAuth services be handled manually.
         */
        fun handleOAuthManually(oAuthServices: Collection<VkOAuthService>) =
            apply { authConfigBuilder.handleOAuthManually(oAuthServices) }

        /**
         * A method that disables MyTracker analytics.
         */
        fun disableMyTrackerAnalytics() =
            apply {
                // This is also called from build() for the public kit, so disabling there
                // overrides any earlier setter.
                analyticsConfig = analyticsConfig.copy(trackingDisabled = true)
            }

        /**
         * A method that sets MyTracker ID.
         *
         * @param myTrackerId MyTracker ID.
         */
        fun setMyTrackerId(myTrackerId: String) =
            apply {
                // copy() leaves the disabled flag and the prefix as they were.
                analyticsConfig = analyticsConfig.copy(trackerId = myTrackerId)
            }

        /**
         * A method that sets MyTracker prefix for all event names.
         *
         * @param eventsNamePrefix event prefix.
         */
        fun setMyTrackerEventsNamePrefix(eventsNamePrefix: String) =
            apply {
                analyticsConfig = analyticsConfig.copy(eventsNamePrefix = eventsNamePrefix)
            }

        /**
         * A method that sets whether MyTracker should be initialized.
         */
        fun setShouldInitMyTracker(shouldInitTracker: Boolean) =
            apply {
                // The other analytics fields are kept. This only changes whether the tracker is
                // initialized.
                analyticsConfig = analyticsConfig.copy(shouldInitialize = shouldInitTracker)
            }

        /**
         * Builds [SuperappKitConfig] based on internal [SuperappConfig] and [VkClientAuthLibConfig]
         */
        fun build(): SuperappKitConfig {
            // This resource flag is checked at build time, so it overrides earlier calls to
            // disableMyTrackerAnalytics, setExternalServiceMethod and isExternalService. A public
            // kit always gets analytics off and the WEB external method.
            if (app.resources.getBoolean(R.bool.vk_public_superappkit)) {
                disableMyTrackerAnalytics()
                authConfigBuilder.setExternalServiceMethod(VkExternalServiceAuthMethod.WEB)
                superappConfigBuilder.setPublic(true)
            }

            // The vendor config is set on every build and cannot be supplied through this builder.
            superappConfigBuilder.optVendorConfig(SuperappVendorConfigFactory.getVendorConfig())

            // The field is copied into a local val so the when branches can smart-cast it to
            // non-null.
            val vkClientAuthLibConfig = when (val apiManager = apiManager) {
                null -> {
                    // The auth config must be built first. Both the api config supplier and the
                    // default listener below depend on it.
                    val vkClientAuthLibConfig = authConfigBuilder.build()

                    // The callback reads the builder's illegalCredentialsListener when it runs,
                    // not when build() runs. It falls back to the default listener bound to the
                    // auth config's app context.
                    superappConfigBuilder.setApiProvider(
                        ApiProvider.Config(
                            ApiConfigSupplier(vkClientAuthLibConfig),
                            { manager ->
                                manager.setIllegalCredentialsListener(
                                    illegalCredentialsListener ?: VkDefaultIllegalCredentialsListener(
                                        vkClientAuthLibConfig.appContext
                                    )
                                )
                            }
                        )
                    )
                    // No api manager exists yet at this point. The superapp layer gets a config
                    // supplier and a callback that runs on the manager created from it.
                    vkClientAuthLibConfig
                }
                else -> {
                    // This is done before the auth build, so the auth library uses the supplied
                    // manager's config instead of one passed to setApiConfig.
                    // disableModifyingApiConfig(true) is also passed.
                    authConfigBuilder.setApiConfig(apiManager.config)
                        .disableModifyingApiConfig(true)
                    val vkClientAuthLibConfig = authConfigBuilder.build()

                    // The given manager is handed over as is, so any listener passed to
                    // setIllegalCredentialsListener is not applied here.
                    superappConfigBuilder.setApiProvider(ApiProvider.Manager(ApiManagerSupplier(apiManager)))
                    vkClientAuthLibConfig
                }
            }
            // This must come after setApiProvider, or the superapp config would be built without
            // an api provider.
            val superappConfig = superappConfigBuilder.build()

            // This needs both finished configs. It pairs the auth api config's OkHttp provider
            // with the superapp debug interceptors.
            SakDevToolsEnforcer.applyInterceptors(
                vkClientAuthLibConfig.apiConfig.okHttpProvider,
                superappConfig.debugConfig.debugInterceptors
            )

            // analyticsConfig is read here, after the public-kit check may have disabled it.
            return SuperappKitConfig(superappConfig, vkClientAuthLibConfig, analyticsConfig)
        }
    }
}
