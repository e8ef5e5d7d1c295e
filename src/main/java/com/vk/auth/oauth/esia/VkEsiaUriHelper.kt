package com.vk.auth.oauth.esia

import android.content.Context
import android.net.Uri

/**
 * The address of the state-services sign-in page for the signed request. That service is outside
 * this build's reach, so the address points at a local stand-in (no page answers there).
 */
object VkEsiaUriHelper {

    fun buildUri(
        context: Context,
        secret: String,
        scope: String,
        state: String,
        timestamp: String,
        useTestDomain: Boolean
    ): String = Uri.Builder()
        .scheme("http")
        .authority("localhost")
        .appendEncodedPath(if (useTestDomain) "esia-test/oauth" else "esia/oauth")
        .appendQueryParameter("client_secret", secret)
        .appendQueryParameter("scope", scope)
        .appendQueryParameter("state", state)
        .appendQueryParameter("timestamp", timestamp)
        .appendQueryParameter("redirect_uri", "${context.packageName}://esia")
        .build()
        .toString()
}
