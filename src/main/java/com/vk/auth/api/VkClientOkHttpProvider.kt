/*
 * Builds one OkHttpClient for VK API calls from the SDK's default client. It adds optional SSL
 * pinning, a user agent, rate-limit retry, host fallback, optional X-Owner interceptors and a
 * persistent cookie jar. All setup runs in init, so the client is ready as soon as the provider is
 * constructed. getClient returns the current client, and updateClient replaces it with one rebuilt
 * from that client, so later updates keep the earlier configuration.
 */
package com.vk.auth.api

import android.content.Context
import android.content.pm.PackageManager
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.VKOkHttpProvider
import com.vk.api.sdk.okhttp.UserAgentInterceptor
import com.vk.api.sdk.utils.DefaultUserAgent
import com.vk.api.sdk.utils.tmr.TooManyRequestBackoffGlobal
import com.vk.auth.api.xowner.XOwnerConfig
import com.vk.auth.api.xowner.XOwnerInterceptor
import com.vk.core.util.Screen
import com.vk.sslpinning.api.DefaultSSLTrustManagerProvider
import com.vk.sslpinning.network.okhttp.security.SSLCertificateStore
import com.vk.sslpinning.network.okhttp.security.SSLKeyStore
import com.vk.sslpinning.network.okhttp.utils.addSslSocketFactory
import com.vk.superapp.api.cookiejar.PersistentCookieJar
import com.vk.superapp.api.interceptor.ActualVkHostFallbackInterceptor
import com.vk.superapp.api.interceptor.TooManyRequestInterceptor
import com.vk.superapp.core.utils.WebLogger
import okhttp3.OkHttpClient

class VkClientOkHttpProvider(
    context: Context,
    sslPinningEnabled: Boolean,
    xOwnerConfig: XOwnerConfig = XOwnerConfig.DISABLED
) : VKOkHttpProvider() {

    private val trustManagerProvider = DefaultSSLTrustManagerProvider()
    private var client: OkHttpClient

    init {
        val sslKeyStoreListener = object : SSLKeyStore.SSLKeyStoreInitializationListener {
            override fun onSSLKeyStoreInitializationComplete() = Unit

            override fun onSSLKeyStoreInitializationFailed(e: Throwable) {
                WebLogger.e(e.message.toString(), e)
            }
        }

        // Key store failures that reach the listener are only logged.
        val sslKeyStore = SSLKeyStore(context, VKHost.isDefault())
        sslKeyStore.addInitializationListener(sslKeyStoreListener)

        val sslCertificateStore = SSLCertificateStore(sslKeyStore, sslPinningEnabled)
        trustManagerProvider.init(sslCertificateStore, true)

        val baseClientBuilder = DefaultProvider().client.newBuilder()

        // The pinned socket factory is installed only when pinning is enabled. Otherwise the
        // default client's SSL setup stays in place.
        if (sslPinningEnabled) {
            baseClientBuilder.addSslSocketFactory(trustManagerProvider.provideManager())
        }

        // Application interceptors run in the order they are added, so the user agent is set
        // before the retry and host-fallback interceptors see the request.
        baseClientBuilder
            .addInterceptor(UserAgentInterceptor(buildUserAgent(context)))
            .addInterceptor(TooManyRequestInterceptor(TOO_MANY_REQUESTS_RETRY_COUNT, TOO_MANY_REQUESTS_DELAY, TooManyRequestBackoffGlobal))
            .addInterceptor(ActualVkHostFallbackInterceptor())

        if (xOwnerConfig.isEnabled) {
            baseClientBuilder.addInterceptor(XOwnerInterceptor(xOwnerConfig.apiMethods))
        }

        baseClientBuilder.cookieJar(PersistentCookieJar(context))

        client = baseClientBuilder.build()
    }

    override fun getClient(): OkHttpClient = client

    override fun updateClient(f: BuilderUpdateFunction) {
        // The rebuild starts from the current client, so interceptors and pinning from init carry
        // over unless the update function removes them.
        client = f.update(client.newBuilder()).build()
    }

    private fun buildUserAgent(
        context: Context
    ): DefaultUserAgent {
        // If package info cannot be read, the version name and build become empty strings.
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (ignore: Exception) {
            null
        }

        // If the sak_version entry is absent, the user agent reads "SAK_null(package)".
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData

        return DefaultUserAgent(
            userAgent = "SAK_${metaData["sak_version"]}(${context.packageName})",
            appVersion = info?.versionName.orEmpty(),
            appBuild = info?.versionCode?.toString().orEmpty(),
            resolution = Screen.getPhysicalDisplaySize(context)
        )
    }

    companion object {
        /**
         * TooManyRequestInterceptor gets up to 4 retries with a delay of 1000, sharing
         * TooManyRequestBackoffGlobal.
         */
        private const val TOO_MANY_REQUESTS_RETRY_COUNT = 4
        private const val TOO_MANY_REQUESTS_DELAY = 1000L
    }
}
