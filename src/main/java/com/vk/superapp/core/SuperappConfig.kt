package com.vk.superapp.core

import android.app.Application
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.utils.log.Logger
import com.vk.superapp.core.api.ApiProvider
import com.vk.superapp.core.vendor.SuperappVendorConfig
import com.vk.toggle.anonymous.AnonymousFeatureManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Settings of the mini-app platform layer, put together by [Builder] when the host starts it. */
class SuperappConfig private constructor(
    val appContext: Application,
    val appInfo: AppInfo,
    val isPublic: Boolean,
    val externalDir: File,
    val executorProvider: ExecutorProvider,
    val browserConfig: BrowserConfig,
    val debugConfig: DebugConfig,
    val anonymousFeatureSettings: AnonymousFeatureSettings,
    val apiProvider: ApiProvider,
    val serviceGroupMapProvider: ServiceGroupMapProvider?,
    val vendorConfig: SuperappVendorConfig,
    val sakLibVersion: String,
    val adConfig: AdConfig
) {

    /** The host app: its name, its API app id and its version. */
    data class AppInfo(
        val appName: String,
        val appId: String,
        val appVersion: String
    )

    /** The browser's menu entries (view ids) the host leaves out. */
    data class BrowserConfig(
        val disabledButtons: Set<Int> = emptySet()
    ) {
        val excludeMiniAppsMenu: Set<Int>?
            get() = disabledButtons.takeIf { it.isNotEmpty() }
    }

    /** Replaces the address a mini app opens at, for testing builds. */
    fun interface BrowserUrlOverrider {
        fun overrideUrl(isInternal: Boolean, url: String): String
    }

    /** Switches for development builds; the defaults are the release behaviour. */
    class DebugConfig(
        val apiHost: String? = null,
        val staticHostOverride: String? = null,
        val oauthHost: String? = null,
        val addDebugCountry: Boolean = false,
        val enableVKCLogs: Boolean = false,
        val enableLogging: Boolean = false,
        val statInstantSend: Boolean = false,
        val debugCrashes: Boolean = false,
        val isUseCodeFlow: Boolean = false,
        val denyEncryptedPrefsCreateOnMainThread: Boolean = false,
        val debugInterceptors: List<Interceptor> = emptyList(),
        val externalLogger: Logger? = null,
        val browserUrlOverrider: BrowserUrlOverrider? = null,
        /** How long one request to the OAuth host may take, in ms, and how often it is tried again. */
        val authTimeout: Long = 10_000L,
        val authRetryCount: Int = 3
    ) {
        fun debugApiHost(): String = apiHost ?: "api.${VKHost.host}"

        fun staticHost(): String = staticHostOverride ?: "static.${VKHost.host}"

        fun debugOAuthHost(): String = oauthHost ?: "oauth.${VKHost.host}"

        fun debugOAuthTokenHost(): String = debugOAuthHost()
    }

    /** Where background work of the platform runs. */
    interface ExecutorProvider {
        val computationExecutor: ExecutorService

        fun newSingleThreadExecutor(name: String): ExecutorService =
            Executors.newSingleThreadExecutor { runnable -> Thread(runnable, name) }
    }

    /** Feature toggles that apply before anybody signs in. */
    class AnonymousFeatureSettings(
        val anonymousFeatureManager: AnonymousFeatureManager,
        /** Whether stored toggles are read before the first sync. */
        val shouldPreloaded: Boolean = false,
        /** The toggles asked for; none by default. */
        val featuresProvider: (com.vk.toggle.internal.ToggleManager) -> com.vk.toggle.garbage.FeatureSet = {
            object : com.vk.toggle.garbage.FeatureSet {
                override val keys: List<String> = emptyList()
            }
        }
    )

    /** The host's service groups, sent with API calls. */
    interface ServiceGroupMapProvider {
        fun getServiceGroups(): Map<String, String>
    }

    /** Where ads are configured from. */
    class AdConfig(val url: HttpUrl)

    class Builder(private val app: Application) {
        private var appInfo: AppInfo? = null
        private var isPublic = false
        private var externalDir: File? = null
        private var executorProvider: ExecutorProvider? = null
        private var browserConfig = BrowserConfig()
        private var debugConfig = DebugConfig()
        private var anonymousFeatureSettings: AnonymousFeatureSettings? = null
        private var apiProvider: ApiProvider? = null
        private var serviceGroupMapProvider: ServiceGroupMapProvider? = null
        private var vendorConfig = SuperappVendorConfig()

        fun setApplicationInfo(appInfo: AppInfo) = apply { this.appInfo = appInfo }
        fun setPublic(isPublic: Boolean) = apply { this.isPublic = isPublic }
        fun setExternalDir(externalDir: File) = apply { this.externalDir = externalDir }
        fun optExecutorProvider(executorProvider: ExecutorProvider) = apply { this.executorProvider = executorProvider }
        fun setBrowserConfig(browserConfig: BrowserConfig) = apply { this.browserConfig = browserConfig }
        fun setDebugConfig(debugConfig: DebugConfig) = apply { this.debugConfig = debugConfig }
        fun optAnonymousFeatureSettings(settings: AnonymousFeatureSettings) = apply { anonymousFeatureSettings = settings }
        fun setApiProvider(apiProvider: ApiProvider) = apply { this.apiProvider = apiProvider }
        fun optServiceGroupMapProvider(provider: ServiceGroupMapProvider) = apply { serviceGroupMapProvider = provider }
        fun optVendorConfig(vendorConfig: SuperappVendorConfig) = apply { this.vendorConfig = vendorConfig }

        /** Throws when the app info or the API provider is missing. */
        fun build(): SuperappConfig = SuperappConfig(
            appContext = app,
            appInfo = checkNotNull(appInfo) { "Application info is not set" },
            isPublic = isPublic,
            externalDir = externalDir ?: app.cacheDir,
            executorProvider = executorProvider ?: DefaultExecutorProvider,
            browserConfig = browserConfig,
            debugConfig = debugConfig,
            anonymousFeatureSettings = anonymousFeatureSettings ?: AnonymousFeatureSettings(AnonymousFeatureManager()),
            apiProvider = checkNotNull(apiProvider) { "Api provider is not set" },
            serviceGroupMapProvider = serviceGroupMapProvider,
            vendorConfig = vendorConfig,
            sakLibVersion = SAK_VERSION,
            adConfig = AdConfig("https://ad.${VKHost.host}/".toHttpUrl())
        )
    }

    private object DefaultExecutorProvider : ExecutorProvider {
        override val computationExecutor: ExecutorService by lazy {
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))
        }
    }

    companion object {
        const val SAK_VERSION = "1.0"
    }
}
