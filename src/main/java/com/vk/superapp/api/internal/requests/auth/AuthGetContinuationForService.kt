/*
 * Builds the auth.getContinuationForService request from an app id and optional silent-token and
 * phone-validation values, then unwraps the response object into
 * VkAuthGetContinuationForServiceResponse. Unlike the BaseAuthRequest classes here, it extends
 * WebApiRequest.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/**
 * Позволяет получить continuation для авторизации через consent screen (экран рукопожатия)
 * В случае авторизации по телефону нужно передать "phone_validation_sid"
 */
class AuthGetContinuationForService(
        appId: Int,
        silentToken: String?,
        silentTokenUuid: String?,
        phoneValidationSid: String?
) : WebApiRequest<VkAuthGetContinuationForServiceResponse>("auth.getContinuationForService") {

    override fun parse(responseJson: JSONObject): VkAuthGetContinuationForServiceResponse {
        val response = responseJson.getJSONObject("response")
        return VkAuthGetContinuationForServiceResponse.parse(response)
    }

    init {
        param("app_id", appId)
        // These three values are nullable; the class comment says phone sign-in passes
        // phoneValidationSid.
        param("silent_token", silentToken)
        param("silent_token_uuid", silentTokenUuid)
        param("phone_validation_sid", phoneValidationSid)
        allowNoAuth()
    }
}
