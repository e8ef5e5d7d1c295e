package com.vk.superapp.api.dto.auth

import org.json.JSONObject

/** The platform token with which a service continues the user's sign-in; empty for none. */
data class VkAuthGetContinuationForServiceResponse(val superappToken: String) {
    companion object {
        fun parse(json: JSONObject): VkAuthGetContinuationForServiceResponse =
            VkAuthGetContinuationForServiceResponse(json.optString("superapp_token"))
    }
}
