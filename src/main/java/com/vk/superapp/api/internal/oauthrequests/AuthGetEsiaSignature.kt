/*
 * Fetches an ESIA signature from the OAuth host by POSTing the client id and secret as a form body
 * and reading four string fields from the reply. onExecute builds the body and wraps it in an
 * HttpUrlPostCall that takes its timeout and retry count from the debug config. It then passes
 * that call to the manager along with a WebAuthHttpUrlChainCall.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.superapp.api.chain.auth.WebAuthHttpUrlChainCall
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkEsiaSignature
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AuthGetEsiaSignature(oauthHost: String, clientId: Int, clientSecret: String) :
    ApiCommand<VkEsiaSignature>() {

    private val endpointUrl = "https://$oauthHost/get_esia_signature"

    private val authParams: Map<String, String> = mapOf(
        "client_id" to clientId.toString(),
        "client_secret" to clientSecret
    )

    override fun onExecute(manager: VKApiManager): VkEsiaSignature {
        // The unsigned query string joins the client credentials with the manager's API version
        // and becomes the request body, so they are not sent in the URL.
        val authString = QueryStringGenerator.buildNotSignedQueryString(authParams, manager.config.version, null, 0)
        val requestBody = authString
            .toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())
        val call = HttpUrlPostCall(
            endpointUrl,
            SuperappApiCore.debugConfig().authTimeout,
            SuperappApiCore.debugConfig().authRetryCount,
            requestBody
        )
        val requestCall = WebAuthHttpUrlChainCall(manager, call, "")
        val answer = manager.execute(call, requestCall)
        // getValue throws if the reply lacks any of the four keys, and each cast throws if a value
        // is not a String.
        return VkEsiaSignature(
            answer.allParams.getValue("timestamp") as String,
            answer.allParams.getValue("scope") as String,
            answer.allParams.getValue("state") as String,
            answer.allParams.getValue("secret") as String
        )
    }
}
