package com.vk.api.external.anonymous

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.internal.ApiCommand
import org.json.JSONObject

/**
 * Asks the server for a new anonymous token with the app's id and secret. Unless forced, a token
 * already held is returned as it is. The error that caused the request, if any, is only context.
 */
internal class AnonymousTokenRequest(
    private val force: Boolean,
    private val manager: VKApiManager,
    private val error: VKApiExecutionException?
) : ApiCommand<String?>() {

    override fun onExecute(manager: VKApiManager): String? {
        val held = this.manager.config.anonymousTokenProvider.value?.token
        if (!force && !held.isNullOrEmpty()) return held
        val call = VKMethodCall.Builder()
            .method("auth.getAnonymousToken")
            .args("client_id", manager.config.appId)
            .args("client_secret", manager.config.clientSecret)
            .skipValidation(true)
            .build()
        return manager.execute(call) { body ->
            JSONObject(body).optJSONObject("response")?.optString("token")
        }
    }
}
