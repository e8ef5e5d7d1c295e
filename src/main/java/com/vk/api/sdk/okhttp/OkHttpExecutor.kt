package com.vk.api.sdk.okhttp

import com.vk.api.sdk.VKApiConfig
import java.io.IOException
import okhttp3.Request

/** Holds the current credentials and sends requests with the config's client. */
class OkHttpExecutor(private val config: VKApiConfig) {

    @Volatile
    var accessToken: String = ""
        private set

    @Volatile
    var secret: String? = null
        private set

    @Volatile
    private var ignoredToken: String? = null

    fun setCredentials(accessToken: String, secret: String?) {
        this.accessToken = accessToken
        this.secret = secret
        ignoredToken = null
    }

    /** The token is no longer sent (it was found invalid) until new credentials are set. */
    fun ignoreAccessToken(token: String?) {
        ignoredToken = token
    }

    /** The token to send, or null when there is none or it is ignored. */
    fun activeAccessToken(): String? = accessToken.takeIf { it.isNotEmpty() && it != ignoredToken }

    /** Sends the request and returns the answer body; a non-2xx answer is an IOException. */
    @Throws(IOException::class)
    fun execute(request: Request): String {
        config.okHttpProvider.client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
            return body
        }
    }
}
