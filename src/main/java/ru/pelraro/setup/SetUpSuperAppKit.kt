/*
 * Sets up the super-app kit and its VK sign-in from inside a configuration-repository listener,
 * but only when VK Connect login is enabled or the build is a VK build. initSuperappKit first
 * fills the lateinit legal links and app info and configures the global credentials exchanger. It
 * then passes one builder through setupVkConnect and configureBuilder, which both read those
 * fields, so that order inside it must hold. Silent VK tokens are obtained through the credentials
 * exchanger and service groups come from the remote configuration. The built config and the UI
 * bridges then go to SuperappKit.init.
 */
package ru.pelraro.setup

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.fly.app.mail.R
import com.vk.api.sdk.utils.log.DefaultApiLogger
import com.vk.api.sdk.utils.log.Logger
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import com.vk.superapp.SuperappKitCommon
import com.vk.superapp.SuperappKitConfig
import com.vk.superapp.bridges.DefaultSuperappUiBridge
import com.vk.superapp.bridges.SuperappUiDesignBridge
import com.vk.superapp.browser.ui.router.BaseSuperrappUiRouter
import com.vk.superapp.core.SuperappConfig
import java.io.File
import ru.pelraro.MailApplication
import ru.pelraro.analytics.CredExchangerAnalyticsImpl
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.core.VkCredResponse
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProviderImpl
import ru.pelraro.network.HostProviderWrapperImpl
import ru.pelraro.network.PreferenceHostProvider
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.log.Log
import ru.pelraro.utils.buildLegalUrl

internal class SetUpSuperAppKit : SetUp {
    /**
     * These three fields are assigned in initSuperappKit before setupVkConnect and
     * configureBuilder read them; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appInfo: SuperappConfig.AppInfo
    private lateinit var serviceUserAgreement: String
    private lateinit var servicePrivacyPolicy: String

    private fun createUrlProvider(context: Context): UrlProvider {
        // With dynamic hosts enabled, all three hosts come from string resources; otherwise fixed
        // hosts are used. The scheme comes from resources in both branches.
        return if (HostProviderWrapperImpl.dynamicHostsEnabled) {
            UrlProviderImpl(
                defaultScheme = context.resources.getString(R.string.credentials_exchanger_def_scheme),
                accountMailHost = context.resources.getString(R.string.credentials_exchanger_account_mail_host),
                altAjMailHost = context.resources.getString(R.string.credentials_exchanger_alt_aj_auth_host),
                authHost = context.resources.getString(R.string.credentials_exchanger_auth_host)
            )
        } else {
            UrlProviderImpl(
                defaultScheme = context.resources.getString(R.string.credentials_exchanger_def_scheme),
                accountMailHost = "profile.example",
                altAjMailHost = "gateway.example",
                authHost = "signin.example"
            )
        }
    }

    /**
     * With dynamic hosts, a host stored under "vk_api" in the host settings takes the SDK's API
     * calls ("<scheme>://<host>/method"); with none the SDK keeps its own endpoint.
     */
    private fun createApiEndpoint(context: Context): () -> String {
        val hostProvider = PreferenceHostProvider(context, "vk_api", null, null)
        // The lambda reads the host each time the SDK calls it, not once at setup, so the endpoint
        // follows the stored value; a null host yields an empty string through orEmpty.
        return { hostProvider.host?.let { hostProvider.urlBuilder.appendPath("method").toString() }.orEmpty() }
    }

    private fun initSuperappKit(context: Application, socialLoginConfig: Configuration.SocialLoginConfig) {
        log.d("initSuperappKit()")
        val builder = SuperappKitConfig.Builder(context)

        // The two branches differ only in the resource IDs and paths used for the legal links, and
        // in the VK-mail flag, which only VK builds set on the builder.
        if(!BuildVariantHelper.isVkBuild()) {
            serviceUserAgreement = buildLegalUrl(
                context,
                R.string.not_vk_service_user_agreement_scheme,
                R.string.not_vk_service_user_agreement_host,
                "/legal/terms/common/ua"
            )
            servicePrivacyPolicy = buildLegalUrl(
                context,
                R.string.not_vk_service_privacy_policy_scheme,
                R.string.not_vk_service_privacy_policy_host,
                "/legal/terms/common/privacy"
            )
        } else {
            builder.isVkMailApp(true)
            serviceUserAgreement = buildLegalUrl(
                context,
                R.string.vk_service_user_agreement_scheme,
                R.string.vk_service_user_agreement_host,
                "/vkcom_email/?act=terms&unauthorized=1"
            )
            servicePrivacyPolicy = buildLegalUrl(
                context,
                R.string.vk_service_privacy_policy_scheme,
                R.string.vk_service_privacy_policy_host,
                "/vkcom_email/?act=privacy&unauthorized=1"
            )
        }
        val appName = context.getString(com.vk.search.R.string.app_name)
        val appId = context.resources.getInteger(com.vk.qr.R.integer.com_vk_sdk_AppId).toString()
        // versionName may be null; orEmpty turns that into an empty version string in the app
        // info.
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        appInfo = SuperappConfig.AppInfo(appName, appId, appVersion)

        // The exchanger's analytics, HTTP client and URL provider are set globally here, before
        // the silent token exchanger below can call it.
        CredentialsExchanger.setAnalytics(CredExchangerAnalyticsImpl(context))
        CredentialsExchanger.setHttpClient(HttpClientProvider.createOkHttpClient(context))
        CredentialsExchanger.setUrlProvider(createUrlProvider(context))

        // SSL pinning stays on unless the preference exists and is false.
        builder.sslPinningEnabled(PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("prefs_key_sak_ssl_pinning_enabled", true)
        )
        builder.setSilentTokenExchanger(object : VkSilentTokenExchanger {
            override fun exchangeSilentToken(
                user: SilentAuthInfo,
                modifiedUser: VkFastLoginModifiedUser?,
                source: SilentAuthSource
            ): VkSilentTokenExchanger.Result {
                // The first attempt uses requestVkTokens. A non-null response is mapped directly,
                // with vkId converted to Long for the user id.
                val tokenResp = CredentialsExchanger.requestVkTokens(user.token, user.uuid)
                return if (tokenResp != null) {
                    when (tokenResp) {
                        is CredentialsExchanger.VkTokensListener.VkTokensListenerResponse.Success -> {
                            VkSilentTokenExchanger.Result.Success(
                                vkToken = tokenResp.vkAccessToken,
                                userId = tokenResp.vkId.toLong()
                            )
                        }
                        is CredentialsExchanger.VkTokensListener.VkTokensListenerResponse.Fail -> {
                            // needAccessToken is true on both error paths, but only this path
                            // passes the exchanger's error text to the SDK.
                            VkSilentTokenExchanger.Result.Error(
                                error = null,
                                errorText = tokenResp.error,
                                needAccessToken = true
                            )
                        }
                    }
                } else {
                    // When requestVkTokens returns null, a freshly built exchanger performs the
                    // credential exchange instead, with the same token and uuid.
                    when (val response = CredentialsExchanger.Builder().build().exchangeVkCredentials(user.token, user.uuid)) {
                        is VkCredResponse.Success -> {
                            log.d("exchangeSilentToken() success")
                            VkSilentTokenExchanger.Result.Success(
                                vkToken = response.vkToken,
                                userId = response.vkId.toLong()
                            )
                        }
                        is VkCredResponse.Fail -> {
                            log.w("exchangeSilentToken() error = ${response.error}")
                            // The failure reason reaches only the warning log above; the SDK gets
                            // a null error and null error text here.
                            VkSilentTokenExchanger.Result.Error(
                                error = null,
                                errorText = null,
                                needAccessToken = true
                            )
                        }
                    }
                }
            }
        })
        // These mini-app menu buttons are disabled in the kit's embedded browser.
        builder.setBrowserConfig(
            SuperappConfig.BrowserConfig(
                disabledButtons = setOf(
                    com.vk.superapp.R.id.vk_mini_app_delete,
                    com.vk.superapp.R.id.vk_mini_app_fave,
                    com.vk.superapp.R.id.vk_mini_app_notification,
                    com.vk.superapp.R.id.vk_mini_app_qr,
                    com.vk.superapp.R.id.vk_mini_app_add_to_home
                )
            )
        )

        builder.setServiceGroupMapProvider(object: SuperappConfig.ServiceGroupMapProvider {
            // Only values containing "VKC-" are kept, with case ignored, and each is parsed into a
            // key and value pair that is put into the result. The configuration's own keys are
            // dropped, and a later equal parsed key overwrites an earlier one. Example: the value
            // "VKC-news-42" adds the entry "news" -> "42".
            override fun getServiceGroups(): Map<String, String> = buildMap {
                ConfigurationRepository.from(context)
                    .configuration
                    .getServiceGroups()
                    .filter { it.value.contains("VKC-", true) }
                    .mapValues { parseServiceGroup(it.value) }
                    .onEach { put(it.value.first, it.value.second) }
            }
        })
        // setupVkConnect runs before configureBuilder; both change the same builder, and build()
        // is called only after both have run.
        setupVkConnect(context, builder, socialLoginConfig)
        with(configureBuilder(context, builder).build()) {
            val router = BaseSuperrappUiRouter()
            val ui = SuperappUi(context)
            val bridge = DefaultSuperappUiBridge
            val bridgesCore = SuperappKitCommon.BridgesCore(router, ui, bridge)
            // An IllegalStateException from init is logged and not rethrown, so setup goes on
            // without the kit; any other exception propagates.
            try {
                SuperappKit.init(this, bridgesCore)
            } catch (e: IllegalStateException) {
                log.e("initSuperappKit failed", e)
            }
        }
    }

    private fun configureBuilder(context: Context, builder: SuperappKitConfig.Builder): SuperappKitConfig.Builder {
        builder.setExternalDir(File(context.externalCacheDir, "/superapp/"))
        builder.setApplicationInfo(appInfo)
        builder.setDebugConfig(SuperappConfig.DebugConfig())
        val mailAppId = context.getString(R.string.adman_install_tracker_app_id)
        builder.setMyTrackerId(mailAppId)
        // The tracker id is passed to the kit, but the kit is told not to initialize the tracker
        // itself.
        builder.setShouldInitMyTracker(false)
        return builder
    }

    private fun setupVkConnect(
        context: Context,
        builder: SuperappKitConfig.Builder,
        socialLoginConfig: Configuration.SocialLoginConfig
    ): SuperappKitConfig.Builder =
        with(builder) {
            val vkAppID = context.getString(R.string.com_vk_api_key)
            val libVerifyInfo =
                VkClientLibverifyInfo.create(
                    { socialLoginConfig.isSuperAppKitLibverifyEnabled() },
                    context.getString(R.string.libverify_service_prefix)
                )
            // The default VK API config is copied with SDK logging set to NONE and with the
            // endpoint lambda from createApiEndpoint.
            val vkApiConfig = VkClientAuthLib.createDefaultVkApiConfig(context)
                .copy(
                    logger = DefaultApiLogger(
                        logLevel = lazy { Logger.LogLevel.NONE },
                        tag = "VKSdkApi"
                    ),
                    customApiEndpoint = createApiEndpoint(context)
                )
            val uiInfo = run {
                // Both drawables are asserted non-null, so a missing resource throws
                // NullPointerException during setup.
                val vkLogoSmall = ContextCompat.getDrawable(context, R.drawable.ic_vkconnect_small)!!
                val vkLogoBig = ContextCompat.getDrawable(context, R.drawable.ic_vkconnect_medium)!!
                // appInfo must already have been set by initSuperappKit before this point.
                VkClientUiInfo(vkLogoSmall, vkLogoBig, appInfo.appName)
            }
            setAuthModelData(vkAppID, libVerifyInfo)
            setAuthUiManagerData(uiInfo)
            setApiConfig(vkApiConfig)
            // These are the lateinit strings chosen by build variant in initSuperappKit.
            setLegalInfoLinks(serviceUserAgreement, servicePrivacyPolicy)

            // Returns the same builder, so the caller can keep working on it.
            this
        }

    internal class SuperappUi(private val context: Context) : SuperappUiDesignBridge {
        override fun isDarkThemeActive(): Boolean {
           return DarkThemeUtils.isDarkThemeActive(context)
        }
    }

    override fun setUp(app: MailApplication) {
        // The social login config is read inside the listener, so the decision uses the
        // configuration as it is when the listener runs. Each run that passes the check calls
        // initSuperappKit again.
        ru.pelraro.config.InitConfigurationRepoManager.getInstance(app).addListener {
            val socialLoginConfig = ConfigurationRepository.from(app).configuration.getSocialLoginConfig()
            if (socialLoginConfig.isVkconnectLoginEnabled() || BuildVariantHelper.isVkBuild()) {
                initSuperappKit(app, socialLoginConfig)
            }
        }
    }

    companion object {
        private fun parseServiceGroup(value: String): Pair<String, String> {
            // "VKC-group-name-123" -> "group-name" to "123"
            val sequence1 = value.substringAfter("VKC-")
            // If no '-' follows "VKC-", substringBeforeLast and substringAfterLast both return the
            // whole remainder, so "VKC-mail" gives "mail" to "mail".
            val key = sequence1.substringBeforeLast('-')
            val string = sequence1.substringAfterLast('-')
            return key to string
        }

        private val log = Log.getLog(SetUpSuperAppKit::class.java)
    }
}
