package com.vk.api.sdk

import android.content.Context
import com.vk.api.sdk.auth.VKAccessTokenProvider
import com.vk.api.sdk.listeners.ApiCallListener
import com.vk.api.sdk.utils.log.DefaultApiLogger
import com.vk.api.sdk.utils.log.Logger
import java.util.Locale

/**
 * What a VKApiManager needs: the app, the API version and language, the HTTP client, and the
 * providers of device ids and of the anonymous token.
 */
data class VKApiConfig(
    val context: Context,
    val appId: Int = 0,
    val validationHandler: VKApiValidationHandler? = null,
    val apiCallListener: ApiCallListener? = null,
    val deviceId: Lazy<String> = lazy { "" },
    val externalDeviceId: Lazy<String> = lazy { "" },
    val version: String = DEFAULT_API_VERSION,
    val okHttpProvider: VKOkHttpProvider = VKOkHttpProvider.DefaultProvider(),
    val logger: Logger = DefaultApiLogger(lazy { Logger.LogLevel.NONE }, "VKSdkApi"),
    val clientSecret: String = "",
    val langProvider: () -> String = { Locale.getDefault().language },
    val keyValueStorage: VKKeyValueStorage? = null,
    val customApiEndpoint: () -> String = { "" },
    val anonymousTokenProvider: Lazy<VKAccessTokenProvider?> = lazy { null },
    val callsPerSecondLimit: Int = DEFAULT_CALLS_PER_SECOND_LIMIT
) {
    val lang: String
        get() = langProvider()

    /** A builder that starts from this config. */
    fun buildUpon(): Builder = Builder(this)

    /** Changes a config step by step; the API host, when given, makes the custom endpoint. */
    class Builder(private var config: VKApiConfig) {
        fun setApiHostProvider(provider: () -> String) =
            apply { config = config.copy(customApiEndpoint = { "https://${provider()}/method" }) }

        fun setClientSecret(clientSecret: String) = apply { config = config.copy(clientSecret = clientSecret) }

        fun setDeviceID(deviceId: String) = apply { config = config.copy(deviceId = lazyOf(deviceId)) }

        fun setExternalDeviceID(externalDeviceId: String?) =
            apply { config = config.copy(externalDeviceId = lazyOf(externalDeviceId.orEmpty())) }

        fun setOkHttpProvider(okHttpProvider: VKOkHttpProvider) = apply { config = config.copy(okHttpProvider = okHttpProvider) }

        fun build(): VKApiConfig = config
    }

    companion object {
        const val DEFAULT_API_VERSION = "5.196"
        const val DEFAULT_CALLS_PER_SECOND_LIMIT = 3

        @JvmField
        val DEFAULT_API_DOMAIN = "api.${VKHost.DEFAULT_HOST}"

        @JvmField
        val DEFAULT_OAUTH_DOMAIN = "oauth.${VKHost.DEFAULT_HOST}"

        @JvmField
        val DEFAULT_STATIC_DOMAIN = "static.${VKHost.DEFAULT_HOST}"

        @JvmField
        val DEFAULT_API_ENDPOINT = "https://$DEFAULT_API_DOMAIN/method"
    }
}
