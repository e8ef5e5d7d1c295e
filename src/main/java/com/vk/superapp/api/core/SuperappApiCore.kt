/*
 * A process-wide holder of the superapp configuration that exposes API settings read from it and
 * from the VKApiManager it supplies. init must be called before any accessor, because config is
 * lateinit and reading it earlier throws. The API provider, manager, API config, anonymous token
 * provider, host holder and loader are each built on first use and then kept. A later init call
 * therefore changes getters that read config directly but not these cached objects.
 */
package com.vk.superapp.api.core

import android.content.Context
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.auth.VKAccessTokenProvider
import com.vk.core.apps.BuildInfo
import com.vk.superapp.api.BaseLoader
import com.vk.superapp.api.host.SuperappVkHost
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.vendor.SuperappDeviceIdProvider
import io.reactivex.rxjava3.core.Observable
import okhttp3.HttpUrl

object SuperappApiCore {
    internal lateinit var config: SuperappConfig
    val executorProvider
        get() = config.executorProvider
    val applicationContext: Context
        get() = config.appContext

    private val apiProviderLazy = lazy { config.apiProvider }

    val apiManager: VKApiManager
        get() = apiManagerLazy.value
    /**
     * Lazy chain: the provider yields the manager, whose config then backs apiConfig, apiVersion,
     * deviceId and the other API getters.
     */
    private val apiManagerLazy = lazy { apiProviderLazy.value.provide() }

    internal val apiConfig
        get() = apiConfigLazy.value
    private val apiConfigLazy = lazy { apiManager.config }

    /**
     * Read from the manager's config once and kept, including when the result is null.
     */
    private val anonymousTokenProviderLazy = lazy<VKAccessTokenProvider?> {
        apiManager.config.anonymousTokenProvider.value
    }

    val anonymousTokenProvider: VKAccessTokenProvider?
        get() = anonymousTokenProviderLazy.value

    val apiUrl: String
        get() = config.debugConfig.debugApiHost()

    /**
     * A map {a=1, b=2} gives "a=1,b=2". A missing provider, null map or empty map gives null.
     */
    val serviceGroup: String?
        get() = config.serviceGroupMapProvider?.getServiceGroups()
            ?.takeIf { it.isNotEmpty() }
            ?.entries
            ?.joinToString(",") { (key, value) ->
                "$key=$value"
            }

    val apiVersion: String
        get() = apiConfig.version
    private val vkHostLazy = lazy { SuperappVkHost(config.appContext) }
    private val loaderLazy = lazy { BaseLoader { apiConfig } }

    val vendorDeviceIdProviders: List<SuperappDeviceIdProvider>
        get() = config.vendorConfig.deviceIdProviders

    val deviceId: String
        get() = apiConfig.deviceId.value

    /**
     * An empty custom endpoint falls back to VKApiConfig.DEFAULT_API_ENDPOINT.
     */
    val apiEndpoint: String
        get() = apiConfig.customApiEndpoint().ifEmpty { VKApiConfig.DEFAULT_API_ENDPOINT }
    val apiAppId: Int
        get() = apiConfig.appId
    val apiAppSecret: String
        get() = apiConfig.clientSecret
    val sakVersion: String
        get() = config.sakLibVersion
    val staticHost: String
        get() = config.debugConfig.staticHost()
    val externalDeviceId: String?
        get() = apiConfig.externalDeviceId.value

    val adUrl: HttpUrl
        get() = config.adConfig.url

    /**
     * The SuperappVkHost instance is cached, but get() is called on every access.
     */
    val vkHostInternal
        get() = vkHostLazy.value.get()

    val debugCrashes
        get() = config.debugConfig.debugCrashes

    val oauthHost: String
        get() = config.debugConfig.debugOAuthHost()

    val oauthTokenHost: String
        get() = config.debugConfig.debugOAuthTokenHost()

    fun debugConfig(): SuperappConfig.DebugConfig = config.debugConfig

    fun init(config: SuperappConfig) {
        this.config = config
    }

    /**
     * True only for Google Play builds that are not beta builds.
     */
    fun hasInAppBilling() = BuildInfo.isGooglePlayBuild() && !BuildInfo.isBetaApp()

    fun ignoreAccessToken(accessToken: String?) {
        apiManager.ignoreAccessToken(accessToken)
    }

    fun loadFromUrl(url: String): Observable<ByteArray> {
        return loaderLazy.value.load(url)
    }

    /**
     * The lambda calls isLoggedIn on every invocation, so it reflects the token at that moment.
     */
    val loggedInStateProvider: () -> Boolean = {
        isLoggedIn()
    }

    internal fun isLoggedIn(): Boolean {
        // Logged in means the manager's executor holds a non-empty access token.
        return apiManager.executor.accessToken.isNotEmpty()
    }

    fun removeVKHostListenerInternal(listener: (String) -> Unit) {
        vkHostLazy.value.removeChangeListener(listener)
    }

    fun addVKHostListenerInternal(listener: (String) -> Unit) {
        vkHostLazy.value.addChangeListener(listener)
    }

    /**
     * Uses the same lazily created SuperappVkHost as the listener methods above.
     */
    fun setVKHostInternal(host: String) {
        vkHostLazy.value.set(host)
    }

    fun isUseCodeFlow(): Boolean {
        return config.debugConfig.isUseCodeFlow
    }
}
