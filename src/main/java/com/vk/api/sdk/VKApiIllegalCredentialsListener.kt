package com.vk.api.sdk

import org.json.JSONObject

/** Told when the server rejects the current credentials (expired token or banned user). */
interface VKApiIllegalCredentialsListener {
    fun onInvalidCredentials(methodName: String?, userBanInfo: JSONObject?)
}
