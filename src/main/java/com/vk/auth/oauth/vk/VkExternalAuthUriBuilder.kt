package com.vk.auth.oauth.vk

import android.net.Uri

/** Builds the URI that starts the external sign-in, in the provider's app or on the web. */
class VkExternalAuthUriBuilder {

    private val params = LinkedHashMap<String, String>()

    fun uuid(uuid: String) = apply { params["uuid"] = uuid }

    fun redirectUrl(redirectUrl: String) = apply { params["redirect_uri"] = redirectUrl }

    /** The provider answers with a code to trade (with the verifier) instead of a token. */
    fun activateCodeFlow() = apply { params["response_type"] = "code" }

    fun state(state: String) = apply { params["state"] = state }

    fun codeChallenge(codeChallenge: String) = apply {
        params["code_challenge"] = codeChallenge
        params["code_challenge_method"] = "S256"
    }

    fun action(action: String) = apply { params["action"] = action }

    fun buildForApp(packageName: String): Uri = appendParams(buildAppBaseUri(packageName).buildUpon())

    /** [urlTemplate] is the web page of the sign-in, given by the remote config. */
    fun buildForWeb(urlTemplate: String): Uri = appendParams(Uri.parse(urlTemplate).buildUpon())

    private fun appendParams(builder: Uri.Builder): Uri {
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build()
    }

    companion object {
        /** The deep link an app that can sign the user in answers to. */
        fun buildAppBaseUri(packageName: String): Uri = Uri.Builder()
            .scheme("vkauth")
            .authority(packageName)
            .appendPath("external_auth")
            .build()
    }
}
